/*
 * Options panel for WebSphere 8.0 servers that reuses the WASOptionsUI widgets and turns their
 * current input into a WAS80ApplicationServerElement.
 */
package com.ibm.rpa.asi.was80.ui.elements;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.was.ui.elements.WASOptionsUI;
import com.ibm.rpa.asi.was80.registry.model.WAS80ApplicationServerElement;

/**
 * Creates the panel that prompts for valid options
 * for the Application Server.
 * 
 */
public class WAS80OptionsUI extends WASOptionsUI {

	public WAS80OptionsUI () {
		super();
	}
	
	public ApplicationServerElement getServerInfo() {
		
		// Each call builds a fresh element and stores it in the inherited server field; name, path
		// and profile are trimmed, but username and password are kept as typed.
		server = new WAS80ApplicationServerElement();
		server.setServerName(_name.getText().trim());
		server.setPath(_path.getText().trim());
	    server.setUserName(_usernameText.getText());
		server.setPassword(_passwordText.getText());
		server.setProfileName(_profileName.getText().trim());
		server.useJVM32(_serverJVM32.getSelection());
		return server;
	}
}
