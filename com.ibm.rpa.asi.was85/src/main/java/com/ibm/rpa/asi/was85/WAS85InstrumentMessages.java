package com.ibm.rpa.asi.was85;

import com.ibm.rpa.asi.was.WASInstrumentMessages;

import java.util.ResourceBundle;

/**
* NLS String class to manage the default locale, i.e. the locale
* when no translation exists.
*/
public class WAS85InstrumentMessages extends WASInstrumentMessages
{

	public WAS85InstrumentMessages()
	{
		// The bundle path must be assigned before the bundle is loaded on the next line.
		this.RESOURCE_BUNDLE = "com/ibm/rpa/asi/was85/WAS85InstrumentMessages";
		_resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	}
	
}
