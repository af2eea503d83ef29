/*
 * Builds a WAS85 server element from the current values of the inherited form widgets. Name, path
 * and profile are trimmed, but the credentials are not.
 */
package com.ibm.rpa.asi.was85.ui.elements;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.was.ui.elements.WASOptionsUI;
import com.ibm.rpa.asi.was85.registry.model.WAS85ApplicationServerElement;

public class WAS85OptionsUI extends WASOptionsUI 
{
	@Override
	public ApplicationServerElement getServerInfo() 
	{
		// Each call makes a new element and stores it in the inherited server field, replacing any
		// earlier one.
		server = new WAS85ApplicationServerElement();
		server.setServerName(_name.getText().trim());
		server.setPath(_path.getText().trim());
		// Username and password are passed untrimmed, so any surrounding spaces are kept.
		server.setUserName(_usernameText.getText());
		server.setPassword(_passwordText.getText());
		server.setProfileName(_profileName.getText().trim());
		server.useJVM32(_serverJVM32.getSelection());
		
		return server;
	}
 
}
