package com.ibm.rpa.asi.liberty160.ui.elements;

import com.ibm.rpa.asi.liberty160.registry.model.Liberty160ApplicationServerElement;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;

import org.eclipse.swt.widgets.Composite;

/**
 * Uninstrument options UI for the Liberty 16.0 server type
 *
 */
public class Liberty160UninstrumentOptionsUI extends UninstrumentOptionsUI {
	
	/**
	 * Class constructor
	 */
	public Liberty160UninstrumentOptionsUI( Liberty160ApplicationServerElement server ) {
		super( server );
	}
	
	/**
	 *  Hides the security button and the credential controls
	 */
	@Override
	protected void createServerAuthenticationControls(Composite section, boolean add2Table ) {
		// The superclass creates these controls, so it must run before they are hidden. Once
		// hidden, the user cannot enter credentials for this server type.
		super.createServerAuthenticationControls(section, add2Table);
		boolean makeVisible = false;
		_securityButton.setVisible(makeVisible);
		
		_usernameLabel.setVisible(makeVisible);
		_usernameText.setVisible(makeVisible);
		
		_passwordLabel.setVisible(makeVisible);
		_passwordText.setVisible(makeVisible);
	}
	
	/**
	 * No server-specific controls are needed
	 */
	public void createServerSpecificControls(Composite section) {
	}
	
	/**
	 * No server-specific controls to initialize
	 * @param server
	 */
	public void initializeFromServerSpecific(ApplicationServerElement server) {
	}
	/**
	 * Left empty because this server type adds no authentication controls of its own.
	 */
	public void createServerSpecificAuthenticationControls() {
	}

}
