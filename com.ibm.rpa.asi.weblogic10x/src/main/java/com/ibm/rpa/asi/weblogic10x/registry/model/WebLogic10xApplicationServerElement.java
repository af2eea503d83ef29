/*
 * Describes a WebLogic 10.x server entry. The constructor fills inherited fields (type name,
 * version tags, 32-bit bitness), picks the agent library from the inherited JVM flag, and attaches
 * a 10.x options panel. setAgentLibVersion derives the library again after the JVM choice changes.
 * Messages and usage text come from the 10.x message bundle.
 */
package com.ibm.rpa.asi.weblogic10x.registry.model;

import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.weblogic.registry.model.WebLogicApplicationServerElement;
import com.ibm.rpa.asi.weblogic10x.WebLogic10xInstrumentMessages;
import com.ibm.rpa.asi.weblogic10x.ui.elements.WebLogic10xOptionsUI;
import com.ibm.rpa.asi.weblogic10x.ui.elements.WebLogic10xUninstrumentOptionsUI;

public class WebLogic10xApplicationServerElement extends WebLogicApplicationServerElement
implements IRegistryConstants
{
	/**
	 * WebLogic10xApplication Server
	 */
	public WebLogic10xApplicationServerElement()
	{
		_typeName = new WebLogic10xInstrumentMessages().getString("dialog.serverType");
		appServerVersion = "wls10";
		appServerVersionInConfigXML = "10";
		bitness = "32";
		
		// usesOracleJVM is not set anywhere in this constructor, so the library chosen here
		// depends on the value the superclass gives it.
		if (usesOracleJVM)
			agentLibVersion = "am_bea_16";
		else
			agentLibVersion = "am_sun_16";
		
		optionsUI = new WebLogic10xOptionsUI();
	}

		
	/**
	 * @see com.ibm.rpa.asi.registry.model.ApplicationServerElement#getInstrumentMessagesString(java.lang.String)
	 */
	public String getInstrumentMessagesString(String key)
	{
		return new WebLogic10xInstrumentMessages().getString(key);
	}


	public UninstrumentOptionsUI getUninstrumentOptionsUI() 
	{
		return new WebLogic10xUninstrumentOptionsUI(this);
	}
	
	
	public void setAgentLibVersion(String specifiedVM)
	{
		if (specifiedVM != null)
		{
			// Only "sun", in any letter case, selects the Sun library; any other non-null string,
			// e.g. "ibm", sets the Oracle flag. A null argument keeps the flag already set.
			if (specifiedVM.compareToIgnoreCase("sun") == 0)
				usesOracleJVM = false;
			else
				usesOracleJVM = true;
		}
		
		if (usesOracleJVM)
			agentLibVersion = "am_bea_16";
		else
			agentLibVersion = "am_sun_16";
	}
	
	public String showUsage(String usageShown)
	{
		// The superclass output prints first and the 10.x category line follows; the string
		// returned is the superclass's result.
		usageShown = super.showUsage(usageShown);
		
		System.out.println("  " + new WebLogic10xInstrumentMessages().getFormattedString("usage.category.bea", getServerShortName()));
		return usageShown;
	}

}
