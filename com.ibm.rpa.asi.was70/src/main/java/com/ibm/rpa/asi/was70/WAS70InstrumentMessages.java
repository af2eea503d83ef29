/*
 * Points the inherited bundle name and loaded bundle at this package's resources, loading them on
 * every construction.
 */
package com.ibm.rpa.asi.was70;

import com.ibm.rpa.asi.was.WASInstrumentMessages;

import java.util.ResourceBundle;

public class WAS70InstrumentMessages extends WASInstrumentMessages
{
    public WAS70InstrumentMessages()
    {
    		RESOURCE_BUNDLE = "com/ibm/rpa/asi/was70/WAS70InstrumentMessages";
    		_resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
    }
}
