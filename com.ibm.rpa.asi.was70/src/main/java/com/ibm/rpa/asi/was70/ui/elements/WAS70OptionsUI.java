/*
 * Version 7.0 options panel that turns its current field values into a new server element.
 */
package com.ibm.rpa.asi.was70.ui.elements;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.was.ui.elements.WASOptionsUI;
import com.ibm.rpa.asi.was70.registry.model.WAS70ApplicationServerElement;

public class WAS70OptionsUI extends WASOptionsUI
{
    public WAS70OptionsUI() { }

    //write out current server ui field  settings
    public ApplicationServerElement getServerInfo()
    {
        // Replaces the shared server field on each call; name, path and profile are trimmed, while
        // user name and password are kept exactly as typed.
        server = new WAS70ApplicationServerElement();
        server.setServerName(_name.getText().trim());
        server.setPath(_path.getText().trim());
        server.setUserName(_usernameText.getText());
        server.setPassword(_passwordText.getText());
        server.setProfileName(_profileName.getText().trim());
        server.useJVM32(_serverJVM32.getSelection());
        return server;
    }
}
