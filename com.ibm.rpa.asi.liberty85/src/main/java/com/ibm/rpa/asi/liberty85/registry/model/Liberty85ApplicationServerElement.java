/*
 * Describes a Liberty 8.5 application server entry by filling the inherited Liberty server fields
 * with 8.5-specific identifiers. It pairs the entry with the 8.5 options dialog, uninstrument
 * options dialog and configuration verifier. Localized text comes from
 * Liberty85InstrumentMessages, which loads its own resource bundle. showUsage lets the parent
 * print its usage first, then prints one more line for this server type.
 */
package com.ibm.rpa.asi.liberty85.registry.model;

import com.ibm.rpa.asi.liberty.registry.model.LibertyApplicationServerElement;
import com.ibm.rpa.asi.liberty85.Liberty85InstrumentMessages;
import com.ibm.rpa.asi.liberty85.registry.verifiers.Liberty85ConfigurationVerifier;
import com.ibm.rpa.asi.liberty85.ui.elements.Liberty85OptionsUI;
import com.ibm.rpa.asi.liberty85.ui.elements.Liberty85UninstrumentOptionsUI;
import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;

public class Liberty85ApplicationServerElement extends LibertyApplicationServerElement 
implements IRegistryConstants {
	
	public Liberty85ApplicationServerElement() {
		super();
		_typeName = new Liberty85InstrumentMessages().getString("dialog.serverType");
		// These assignments run after super(), so they replace whatever the parent constructor
		// set.
		appServerVersion = "liberty85"; 
		appServerShortName = "liberty85"; 
		appServerVersionFromVersionInfo = "8.5"; 
		agentLibVersion = "am_ibm_16";
		bitness = "32";
		// Override default options UI to use liberty version
		optionsUI = new Liberty85OptionsUI();
		_verifier = new Liberty85ConfigurationVerifier();
	}
	
	public String getInstrumentMessagesString(String key)
	{
		return new Liberty85InstrumentMessages().getString(key);
	}
	
	public UninstrumentOptionsUI getUninstrumentOptionsUI(){
		// Each call builds a new dialog bound to this element.
		return new Liberty85UninstrumentOptionsUI(this);
	}
	
	@Override
	public String showUsage(String usageShown)
	{
		// The parent's return value is passed back unchanged; this override only adds output.
		usageShown = super.showUsage(usageShown);
		StringBuffer usage = new StringBuffer("  ");
		usage.append(new Liberty85InstrumentMessages().
				getFormattedString("usage.category.ibm", getServerShortName()));
		System.out.println(usage.toString());
		return usageShown;
	}
}
