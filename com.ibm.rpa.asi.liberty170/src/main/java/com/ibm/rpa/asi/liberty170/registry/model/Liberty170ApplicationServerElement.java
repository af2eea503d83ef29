/*
 * Describes a Liberty 17.0 server, built on the 16.0 type: the constructor overrides the type
 * label, version strings, options form and verifier, and the methods return 17.0 messages, the
 * 17.0 uninstrument dialog and a usage line.
 */
package com.ibm.rpa.asi.liberty170.registry.model;

import com.ibm.rpa.asi.liberty160.registry.model.Liberty160ApplicationServerElement;
import com.ibm.rpa.asi.liberty170.Liberty170InstrumentMessages;
import com.ibm.rpa.asi.liberty170.registry.verifiers.Liberty170ConfigurationVerifier;
import com.ibm.rpa.asi.liberty170.ui.elements.Liberty170OptionsUI;
import com.ibm.rpa.asi.liberty170.ui.elements.Liberty170UninstrumentOptionsUI;
import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;

public class Liberty170ApplicationServerElement extends Liberty160ApplicationServerElement implements IRegistryConstants {

	/**
	 * Constructor
	 */
	public Liberty170ApplicationServerElement() {
		// The 16.0 constructor runs first and sets its own objects, which the assignments below
		// then replace.
		super();
		_typeName = (new Liberty170InstrumentMessages()).getString( "dialog.serverType");
		appServerVersion = "liberty170";
		appServerShortName = "liberty170";
		appServerVersionFromVersionInfo = "17.0"; //$NON-NLS-1$
		// Keeps the same agent library value as the 16.0 type.
		agentLibVersion = "am_ibm_16"; //$NON-NLS-1$
		bitness="32"; //$NON-NLS-1$
		optionsUI = new Liberty170OptionsUI();
		_verifier = new Liberty170ConfigurationVerifier();
	}
	
	public String getInstrumentMessagesString(String string) { 
		// A fresh 17.0 message object is built for each lookup.
		return (new Liberty170InstrumentMessages()).getString(string);
	}
	
	/**
	 * Gets the uninstrument options ui.
	 * @return
	 */
	public UninstrumentOptionsUI getUninstrumentOptionsUI() {
		return new Liberty170UninstrumentOptionsUI( this );
	}	
	
	public String showUsage( String usageShown ) {
		// The call reaches the 16.0 showUsage, whose exact-class check fails for this class, so
		// only this level prints a line.
		usageShown = super.showUsage( usageShown );
		// Don't display for subclasses
		if ( getClass() == Liberty170ApplicationServerElement.class ) {
			StringBuffer usage = new StringBuffer();
			usage.append("  ");
			usage.append( new Liberty170InstrumentMessages().getFormattedString( "usage.category.ibm", getServerShortName() ));
			System.out.println( usage.toString() );
			return usageShown;
		}
		return usageShown;
	}
}
