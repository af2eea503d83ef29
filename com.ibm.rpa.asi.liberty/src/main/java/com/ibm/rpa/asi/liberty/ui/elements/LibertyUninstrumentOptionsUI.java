package com.ibm.rpa.asi.liberty.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.was.WASInstrumentMessages;
import com.ibm.rpa.asi.was.registry.model.WASApplicationServerElement;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * This class provides the options UI panel for the uninstrument dialog
 */
public class LibertyUninstrumentOptionsUI extends UninstrumentOptionsUI {

	protected Text _profileName;	
	protected Text _nodeName;
	

	/**
	 * Constructor
	 * @param server Application server
	 */
	public LibertyUninstrumentOptionsUI(ApplicationServerElement server) {
		super(server);
	}

	/**
	 * Method to create server specific controls
	 * @param section composite object
	 */
	public void createServerSpecificControls(Composite section) {            
		Control[] controls = null;

		// profileName text field
		controls = createTextField(section, new RPAInstrumentMessages().getString("dialog.label.profileName")+":", false);
		// Index 1 of the returned array holds the text widget.
		_profileName = (Text) controls[1];
	}

	/**
	 * Method to initialize server specific controls
	 * @param server Application Server
	 */
	public void initializeFromServerSpecific(ApplicationServerElement server) {
		// The server must be a WASApplicationServerElement, or the cast throws ClassCastException.
		// The field is shown read-only.
		_profileName.setText(((WASApplicationServerElement)server).getProfileName());
		_profileName.setEditable(false);
	}

	/**
	 * Method to create server specific authentication controls
	 */
	public void createServerSpecificAuthenticationControls() {                
		_securityButton.setText(new WASInstrumentMessages().getString("dialog.check.was.security"));
	}
}
