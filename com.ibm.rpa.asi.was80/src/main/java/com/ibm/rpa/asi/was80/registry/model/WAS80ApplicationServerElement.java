/*
 * Describes a WebSphere 8.0 server for the registry: the constructor fills inherited identity
 * fields with version-8 values and an options panel, and message, uninstrument and usage lookups
 * draw on version-8 resources.
 */
package com.ibm.rpa.asi.was80.registry.model;

import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.was.registry.model.WASApplicationServerElement;
import com.ibm.rpa.asi.was80.WAS80InstrumentMessages;
import com.ibm.rpa.asi.was80.ui.elements.WAS80OptionsUI;
import com.ibm.rpa.asi.was80.ui.elements.WAS80UninstrumentOptionsUI;

public class WAS80ApplicationServerElement extends WASApplicationServerElement implements IRegistryConstants {

	public WAS80ApplicationServerElement() {
		super();
		
		_typeName = new WAS80InstrumentMessages().getString("dialog.serverType"); //$NON-NLS-1$
		
		// Version and short name share one value, separate from the bare major number kept for
		// version info.
		appServerVersion = "was8"; //$NON-NLS-1$
		appServerShortName = "was8"; //$NON-NLS-1$
		appServerVersionFromVersionInfo = "8"; //$NON-NLS-1$
		agentLibVersion = "am_ibm_16";
		bitness = "32";
		this.optionsUI = new WAS80OptionsUI();
	}
	
    public String getInstrumentMessagesString(String message) {
	  return new WAS80InstrumentMessages().getString(message);
    }
    
    public UninstrumentOptionsUI getUninstrumentOptionsUI() {
    	return new WAS80UninstrumentOptionsUI(this);
    }

    @Override
    public String showUsage(String usageString) {
    	// The superclass text is returned unchanged; the extra two-space-indented category line,
    	// filled with the short name, goes only to standard output.
    	usageString = super.showUsage(usageString);
    	StringBuffer sb = new StringBuffer("  "); //$NON-NLS-1$
    	sb.append(new WAS80InstrumentMessages().getFormattedString("usage.category.ibm",getServerShortName())); //$NON-NLS-1$
    	System.out.println(sb.toString());
    	return usageString;
    }
    
}
