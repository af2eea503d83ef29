/*
 * Points the WebLogic message lookup at the 9x bundle by reassigning the inherited bundle name and
 * bundle after construction.
 */
package com.ibm.rpa.asi.weblogic9x;

import com.ibm.rpa.asi.weblogic.WebLogicInstrumentMessages;

import java.util.ResourceBundle;

public class WebLogic9xInstrumentMessages extends WebLogicInstrumentMessages
{
    public WebLogic9xInstrumentMessages()
    {
        super();

        // Assigned after super() returns, so it overrides whatever name the superclass constructor
        // set.
        RESOURCE_BUNDLE = "com/ibm/rpa/asi/weblogic9x/WebLogic9xInstrumentMessages";

        // Must follow the name assignment; ResourceBundle.getBundle throws
        // MissingResourceException if no bundle has this name.
        _resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
    }
}
