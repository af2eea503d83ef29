/*
 * Subclass of WebLogicInstrumentMessages whose constructor switches message lookup to the resource
 * bundle in this package.
 */
package com.ibm.rpa.asi.weblogic10x;

import com.ibm.rpa.asi.weblogic.WebLogicInstrumentMessages;

import java.util.ResourceBundle;

public class WebLogic10xInstrumentMessages extends WebLogicInstrumentMessages
{
    public WebLogic10xInstrumentMessages()
    {
        super();

        RESOURCE_BUNDLE = "com/ibm/rpa/asi/weblogic10x/WebLogic10xInstrumentMessages";

        // This must follow the assignment above, because getBundle loads whatever RESOURCE_BUNDLE
        // then holds, and it throws MissingResourceException if that bundle is absent.
        _resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
    }
}
