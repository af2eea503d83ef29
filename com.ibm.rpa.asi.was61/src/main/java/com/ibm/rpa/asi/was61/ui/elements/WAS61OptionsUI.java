package com.ibm.rpa.asi.was61.ui.elements;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.was.ui.elements.WASOptionsUI;
import com.ibm.rpa.asi.was61.registry.model.WAS61ApplicationServerElement;

/**
 * UI element that defines the WebSphere 61 application server options.
 * Collects this data on screen for use with both instrumentation and
 * uninstrumentation.
 */
public class WAS61OptionsUI extends WASOptionsUI
{

	/**
	 * Returns the appropriated WebSphere ApplicationServerElement information
	 * with regard to the application server type and version.
	 * @return ApplicationServerElement for the application server type and
	 * version being used
	 */
	public ApplicationServerElement getServerInfo()
	{
		// Each call replaces the server field with a new element, so an element returned earlier
		// does not see later edits.
		server = new WAS61ApplicationServerElement();
		server.setServerName(_name.getText().trim());
		server.setPath(_path.getText().trim());
		// The user name and password are kept as typed, without trimming, unlike the name, path
		// and profile.
		server.setUserName(_usernameText.getText());
		server.setPassword(_passwordText.getText());
		server.setProfileName(_profileName.getText().trim());
		server.useJVM32(_serverJVM32.getSelection());
		return server;
	}

}
