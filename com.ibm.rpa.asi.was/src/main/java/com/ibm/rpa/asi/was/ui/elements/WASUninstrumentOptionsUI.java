package com.ibm.rpa.asi.was.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.was.WASInstrumentMessages;
import com.ibm.rpa.asi.was.registry.model.WASApplicationServerElement;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class WASUninstrumentOptionsUI extends UninstrumentOptionsUI {

	protected Text _profileName;

	protected Text _nodeName;


	/**
	 * Create a single instance.
	 * 
	 * @param server
	 */
	public WASUninstrumentOptionsUI(ApplicationServerElement server) {
		super(server);
	}
	

	/**
	 * Implementers should call createTextField for each appropriate field.
	 * 
	 * 
	 * <pre>
	 * Example:
	 * protected void createServerSpecificControls(Composite section) {
	 * 	// server specific options
	 * 	_profileName = (Text) createTextField(section, (new RPAInstrumentMessages())
	 * 			.getString(&quot;dialog.label.profileName&quot;) + &quot;:&quot;, false)[1];
	 * 
	 * }
	 * </pre>
	 * 
	 * @param section
	 *            new items should be added as children to this parent Composite.
	 */
	public void createServerSpecificControls(Composite section) {
		// Keeps only the text field, index 1, of the returned label and text pair.
		_profileName = (Text) createTextField(section, (new RPAInstrumentMessages())
				.getString("dialog.label.profileName") + ":", false)[1];

	}
	

	/**
	 * Initialize any server specific controls of this DialogPage item based on any
	 * values from the server element passed in.
	 */
	public void initializeFromServerSpecific(ApplicationServerElement server) {

		// The element must be a WASApplicationServerElement with a non-null profile name. The
		// profile name is shown read-only here.
		_profileName.setText(((WASApplicationServerElement) server).getProfileName());
		_profileName.setEditable(false);

	}

	
	/**
	 * Create any server specific authentication controls for this DialogPage item.
	 */
	public void createServerSpecificAuthenticationControls() {
		// Only relabels the inherited security check box with the WAS-specific text; no other
		// controls are added.
		_securityButton.setText((new WASInstrumentMessages()).getString("dialog.check.was.security"));
	}


}
