/*
 * Describes a Liberty 16.0 server to the registry: the constructor fixes its type label, version
 * strings, agent library, bitness, options form and verifier, and the methods hand out its
 * messages, its uninstrument dialog and its usage line.
 */
package com.ibm.rpa.asi.liberty160.registry.model;

import com.ibm.rpa.asi.liberty.registry.model.LibertyApplicationServerElement;
import com.ibm.rpa.asi.liberty160.Liberty160InstrumentMessages;
import com.ibm.rpa.asi.liberty160.registry.verifiers.Liberty160ConfigurationVerifier;
import com.ibm.rpa.asi.liberty160.ui.elements.Liberty160OptionsUI;
import com.ibm.rpa.asi.liberty160.ui.elements.Liberty160UninstrumentOptionsUI;
import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;

public class Liberty160ApplicationServerElement extends LibertyApplicationServerElement implements IRegistryConstants {

	/**
	 * Constructor
	 */
	public Liberty160ApplicationServerElement() {
		// The parent constructor runs first, so every value assigned below overrides what it set.
		super();
		_typeName = (new Liberty160InstrumentMessages()).getString( "dialog.serverType");
		appServerVersion = "liberty160";
		appServerShortName = "liberty160";
		appServerVersionFromVersionInfo = "16.0"; //$NON-NLS-1$
		agentLibVersion = "am_ibm_16"; //$NON-NLS-1$
		bitness="32"; //$NON-NLS-1$
		optionsUI = new Liberty160OptionsUI();
		_verifier = new Liberty160ConfigurationVerifier();
	}
	
	public String getInstrumentMessagesString(String string) { 
		// Each call builds a fresh message object, so the lookup goes to the Liberty 16.0 bundle.
		return (new Liberty160InstrumentMessages()).getString(string);
	}
	
	/**
	 * Gets the uninstrument options ui.
	 * @return
	 */
	public UninstrumentOptionsUI getUninstrumentOptionsUI() {
		// A new dialog is built on every call, bound to this element.
		return new Liberty160UninstrumentOptionsUI( this );
	}	
	
	public String showUsage( String usageShown ) {
		// The parent runs first, so anything it prints comes before this server's line, and its
		// return value is passed back unchanged on both paths.
		usageShown = super.showUsage( usageShown );
		// Don't display for subclasses
		if ( getClass() == Liberty160ApplicationServerElement.class ) {
			// The exact-class check keeps a subclass instance, whose own showUsage calls this one,
			// from printing this line as well.
			StringBuffer usage = new StringBuffer();
			usage.append("  ");
			usage.append( new Liberty160InstrumentMessages().getFormattedString( "usage.category.ibm", getServerShortName() ));
			System.out.println( usage.toString() );
			return usageShown;
		}
		return usageShown;
	}
}
