/*
 * Uninstrument options dialog for a Liberty 8.5 server. It keeps the inherited authentication
 * widgets but hides them, and it adds no server-specific controls or initialization.
 */
package com.ibm.rpa.asi.liberty85.ui.elements;

import com.ibm.rpa.asi.liberty85.registry.model.Liberty85ApplicationServerElement;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;

import org.eclipse.swt.widgets.Composite;

public class Liberty85UninstrumentOptionsUI extends UninstrumentOptionsUI {
	
	
	/**
	 * Construct an UninstrumentOptionsUI for Liberty85 server
	 */
	public Liberty85UninstrumentOptionsUI(
			Liberty85ApplicationServerElement server) {
		super(server);
	}

	@Override
	protected void createServerAuthenticationControls(Composite section, boolean checkBoxControl) {
		// The parent call comes first, so the widgets are hidden only after it has run.
		super.createServerAuthenticationControls(section, checkBoxControl);
		// Make "Server Authentication" section and children invisible.
		boolean visibility = false;
		_securityButton.setVisible(visibility);
		_usernameLabel.setVisible(visibility);
		_usernameText.setVisible(visibility);
		_passwordLabel.setVisible(visibility);
		_passwordText.setVisible(visibility);
	}
	
	/**
	 * Empty hooks mean no extra controls, initialization or authentication widgets for this server
	 * type.
	 */
	public void createServerSpecificControls(Composite section) {}
	
	public void initializeFromServerSpecific(ApplicationServerElement server){}

	public void createServerSpecificAuthenticationControls() {}
}
