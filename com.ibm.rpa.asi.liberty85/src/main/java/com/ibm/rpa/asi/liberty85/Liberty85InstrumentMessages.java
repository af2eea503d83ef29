package com.ibm.rpa.asi.liberty85;

import com.ibm.rpa.asi.was.WASInstrumentMessages;

import java.util.ResourceBundle;

/**
* NLS String class to manage the default locale, i.e. the locale
* when no translation exists.
*/
public class Liberty85InstrumentMessages extends WASInstrumentMessages
{

	public Liberty85InstrumentMessages()
	{
		// The bundle path must be assigned before the bundle is loaded on the next line.
		this.RESOURCE_BUNDLE = "com/ibm/rpa/asi/liberty85/Liberty85InstrumentMessages";
		_resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	}
	
}
