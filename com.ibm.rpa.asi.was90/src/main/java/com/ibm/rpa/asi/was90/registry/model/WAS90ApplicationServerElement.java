/*
 * Describes a WebSphere 9.0 server, built on the 8.5 type: the constructor overrides the type
 * label, version strings, agent library, bitness and options form, and the methods return 9.0
 * messages, the 9.0 uninstrument dialog and a usage line.
 */
package com.ibm.rpa.asi.was90.registry.model;

import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.was85.registry.model.WAS85ApplicationServerElement;
import com.ibm.rpa.asi.was90.WAS90InstrumentMessages;
import com.ibm.rpa.asi.was90.ui.elements.WAS90OptionsUI;
import com.ibm.rpa.asi.was90.ui.elements.WAS90UninstrumentOptionsUI;

/**
 * Class responsible for holding application server info or Websphere90 type
 *
 */
public class WAS90ApplicationServerElement extends WAS85ApplicationServerElement implements IRegistryConstants {

	/**
	 * Class constructor
	 */
	public WAS90ApplicationServerElement() {
		super();
		_typeName = (new WAS90InstrumentMessages()).getString( "dialog.serverType");
		appServerVersion = "was90";
		appServerShortName = "was90";
		appServerVersionFromVersionInfo = "9.0"; //$NON-NLS-1$
		agentLibVersion = "am_ibm_16"; //$NON-NLS-1$
		bitness="32"; //$NON-NLS-1$
		// No verifier is assigned here, so whichever one the 8.5 constructor chain set stays in
		// place.
		optionsUI = new WAS90OptionsUI(); 
	}
	
	public String getInstrumentMessagesString(String string) { 
		return (new WAS90InstrumentMessages()).getString(string);
	}
	
	public UninstrumentOptionsUI getUninstrumentOptionsUI() {
		// A new dialog is built on every call, bound to this element.
		return new WAS90UninstrumentOptionsUI( this );
	}	
	
	public String showUsage( String usageShown ) {
		// The 8.5 showUsage runs first; the exact-class check below keeps subclasses of this type
		// from printing this line too.
		usageShown = super.showUsage( usageShown );
		// Don't display for subclasses
		if ( getClass() == WAS90ApplicationServerElement.class ) {
			StringBuffer usage = new StringBuffer();
			usage.append("  ");
			usage.append( new WAS90InstrumentMessages().getFormattedString( "usage.category.ibm", getServerShortName() ));		
			System.out.println( usage.toString() );
			return usageShown;
		}
		return usageShown;
	}	
}
