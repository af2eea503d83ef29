/*
 * Options form for WebSphere 9.0 that copies its field values into a new server element.
 */
package com.ibm.rpa.asi.was90.ui.elements;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.was.ui.elements.WASOptionsUI;
import com.ibm.rpa.asi.was90.registry.model.WAS90ApplicationServerElement;

/**
 * Options UI for the Websphere90 server type
 *
 */
public class WAS90OptionsUI extends WASOptionsUI {

	/**
	 * Class constructor
	 */
	public WAS90OptionsUI() {
		super();
	}

	/**
	 * Returns the server information.
	 */
	public ApplicationServerElement getServerInfo() {
		// Each call replaces the inherited server field with a fresh element.
		server = new WAS90ApplicationServerElement();
		// The name is set even when it is blank; user name and password below are stored
		// untrimmed.
		server.setServerName( _name.getText().trim() );
		server.setPath( _path.getText().trim() );
		server.setUserName( _usernameText.getText() );
		server.setPassword( _passwordText.getText() );
		server.setProfileName(_profileName.getText().trim() );
		// The 32-bit JVM flag follows the check box selection.
		server.useJVM32( _serverJVM32.getSelection() );
		return( server );
	}
}
