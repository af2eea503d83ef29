/*
 * Describes a version 7.0 application server by filling in the inherited identifying fields and
 * options panel, and sends message, usage and uninstrument-panel lookups to the version 7.0
 * classes.
 */
package com.ibm.rpa.asi.was70.registry.model;

import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.was.registry.model.WASApplicationServerElement;
import com.ibm.rpa.asi.was70.WAS70InstrumentMessages;
import com.ibm.rpa.asi.was70.ui.elements.WAS70OptionsUI;
import com.ibm.rpa.asi.was70.ui.elements.WAS70UninstrumentOptionsUI;

public class WAS70ApplicationServerElement extends WASApplicationServerElement
                                           implements IRegistryConstants
{
	public WAS70ApplicationServerElement()
	{
		// Every message lookup in this class constructs a new messages object.
		_typeName=new WAS70InstrumentMessages().getString("dialog.serverType");
		appServerVersion="was7";
		appServerShortName="was70";
		appServerVersionFromVersionInfo="7.0";
		bitness="32";
		appServerVersionInSystemOutLog="7";
		agentLibVersion="am_ibm_16";
		optionsUI = new WAS70OptionsUI();
	}
	
	public String getInstrumentMessagesString(String key)
	{
		return new WAS70InstrumentMessages().getString(key);
	}
	
	public UninstrumentOptionsUI getUninstrumentOptionsUI()
	{
		// Returns a new panel bound to this element on each call.
		return new WAS70UninstrumentOptionsUI(this);
	}
    public String showUsage(String usageShown)
    {
    	// The inherited usage text is what gets returned; the extra category line is only printed
    	// to standard output and is not added to it.
    	usageShown = super.showUsage(usageShown);
    	StringBuffer usage = new StringBuffer("  ");
		usage.append(new WAS70InstrumentMessages().getFormattedString("usage.category.ibm", getServerShortName()));
	    System.out.println(usage.toString());
	    return usageShown;
    }
}
