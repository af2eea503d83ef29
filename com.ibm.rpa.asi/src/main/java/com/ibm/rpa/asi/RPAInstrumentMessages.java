package com.ibm.rpa.asi;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up localized text. A lookup failure never throws; the key comes back wrapped as "!key!".
 */
public class RPAInstrumentMessages {
	
	/* resource file path */
	protected  String RESOURCE_BUNDLE = "com/ibm/rpa/asi/RPAInstrumentMessages"; //$NON-NLS-1$
	
	/* resource boundle */
	protected  ResourceBundle             _resourceBundle ;
	
	/**
	 * Constructor.
	 */
	public RPAInstrumentMessages( ) {
		// ResourceBundle.getBundle throws MissingResourceException if the bundle is absent, so the
		// constructor fails rather than each lookup.
		_resourceBundle = ResourceBundle.getBundle( RESOURCE_BUNDLE );
	}
	
	/**
	 * Returns the formatted string of the specified key identifier in the resource bundle
	 * @param key The key into the resource bundle.
	 * @param arg1 The argument object.
	 * @return The associated with the key text if the key is valid, or '!key!' string if the key is an invalid one.
	 */
	public  String getFormattedString( String key, String arg1 ) {
		// The single argument is wrapped into a one-element array, so the text fills only
		// placeholder {0}.
		return getFormattedString( key , new String[]{ arg1 } );
	}
	/**
	 * Returns the formatted string of the specified key identifier in the resource bundle
	 * @param key The key into the resource bundle.
	 * @param args The array of arguments.
	 * @return The associated with the key text if the key is valid, or '!key!' string if the key is an invalid one.
	 */
	public  String getFormattedString( String key, String[] args ) {
		// If the key is missing, the "!key!" fallback has no placeholders and is returned
		// unchanged by MessageFormat.
		return MessageFormat.format( getString( key ), args );
	}
	
	/**
	 * Returns the string of the specified key identifier in the resource bundle.
	 * @param key The key into the resource bundle.
	 * @return The value associated with the key if the key is valid, or '!key!' string if the key is an invalid one.
	 */
	public  String getString( String key ) {
		// Any exception, not only a missing key, yields "!key!". For example,
		// getString("usage.help") with no entry returns "!usage.help!".
		try {
			return _resourceBundle.getString( key );
		} catch ( Exception e ) {
			return new StringBuilder( ) .append( '!' ) .append( key ) .append( '!' ) .toString( );
		}
	}

}
