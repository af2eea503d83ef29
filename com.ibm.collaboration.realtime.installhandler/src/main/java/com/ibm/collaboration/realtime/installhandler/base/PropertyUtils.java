package com.ibm.collaboration.realtime.installhandler.base;

import java.text.ParseException;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class for property utility functions.
 *
 */
public final class PropertyUtils {

	/** Recursion depth for resolvePropertyNames, abort when greater than this amount */
	private static final int MAX_PROPERTY_NAME_RECURSION_DEPTH = 1000;

	/** begin property name delimiter */
	private static final String BEGIN_PROPERTY_EXPANSION_DELIMITER = "${";
	/** end property name delimiter */
	private static final String END_PROPERTY_EXPANSION_DELIMITER = "}";

	// Class and package names
	private static final String CLASS_NAME  = getClassRef().getName();
	/**
	 * Must stay above LOGGER, which is built from it.
	 */
	private static final String PKG_NAME    = getClassRef().getPackage().getName();

	// Logger
	private static Logger LOGGER = Logger.getLogger(PKG_NAME);

	/**
	 * This function accepts a java.util.Properties object (initialization parameter)
	 * of property name/value pairs and substitutes/expands each property value
	 * for any embedded property name references identified by the syntax
	 * ${givenPropertyNameToExpand}. For example if my.props.db=127.0.0.1 and
	 * my.db.url=jdbc://${my.props.db}/somedb then rcpinstall.db.home=/usr/local/dbdir
	 * rcpinstall.db.url=${rcpinstall.db.home}/db will initially be set to the values
	 * above, but will get expanded to
	 *      rcpinstall.db.url=/usr/local/dbdir/db
	 * @param key the property name to expand, e.g. "rcpinstall.db.url"
	 * @param data the unexpanded property name/value pairs
	 * @param resolve resolve embedded property names using data map
	 * @return expanded property value, e.g. "/usr/local/dbdir/db"
	 */
	public static final String getResolvedProperty(String key,Properties data,boolean resolve)
	{
		if (LOGGER.isLoggable(Level.SEVERE)) 
		{
			LOGGER.entering(CLASS_NAME, "getResolvedProperty", key);
		}
		try {
			return resolvePropertyNames(key, 0, data, resolve);
		} catch (ParseException e) {
			if (LOGGER.isLoggable(Level.SEVERE)) 
			{
				LOGGER.log(Level.SEVERE, "PropertyUtils_ErrorParsingProperty", e);
			}
		}
		if (LOGGER.isLoggable(Level.SEVERE)) 
		{
			LOGGER.exiting(CLASS_NAME, "getResolvedProperty", key);
		}
		return null;
	}

	/**
	 * Expand property names
	 * @param key property names to expand
	 * @param count the actual expanding depth
	 * @param data the unexpanded property name/value pairs
	 * @param resolve resolve embedded property names using data map
	 * @return expanded property names
	 * @throws ParseException
	 */
	public static String resolvePropertyNames(String key, int count, Map data,boolean resolve) throws ParseException 
	{
		// With resolve off, these three names stay as ${name} placeholders, and plugin.dir is read
		// from plugin.dir.shared instead.
		if( (!resolve && (key.equals("rcp.home") || key.equals("rcp.data") || key.equals("workspace.location"))) )
		{
			// won't resolve the original name
			return BEGIN_PROPERTY_EXPANSION_DELIMITER + key + END_PROPERTY_EXPANSION_DELIMITER;
		}
		else if(!resolve && key.equals("plugin.dir") )
		{
			// point to the shared dir
			key = "plugin.dir.shared";
		}
		String propValue = null;
		try {
			// count measures nesting, not references. At 1000 levels, or for an unknown key, the
			// value is null, so a cycle such as a=${a} ends as null instead of overflowing the
			// stack.
			if (count < MAX_PROPERTY_NAME_RECURSION_DEPTH && data.containsKey(key))
			{

				propValue = (String)data.get(key);
				propValue = resolvePropertyValue(propValue, count, data,resolve);
			}
			return propValue;
		} catch (NullPointerException e) 
		{
			// ErrorParsingProperty=Error parsing property.
			if (LOGGER.isLoggable(Level.SEVERE)) 
			{
				LOGGER.log(Level.SEVERE, "PropertyUtils_ErrorParsingProperty", e);
			}
			// A null data map, among other null inputs, is logged and gives null.
			return null;
		}
	}

	/**
	 * Recursively expand each embedded property name reference by searching
	 * through the properties. Maintain deleted text in value. Append/return
	 * fully expanded/resolved property value.
	 * @param count recursion depth counter, zero based
	 * @param data the unexpanded property name/value pairs
	 * @param resolve resolve embedded property names using data map
	 * @return fully expanded property value
	 * @throws ParseException
	 */
	public static String resolvePropertyValue (String propValue, int count, Map data,boolean resolve) throws ParseException 
	{
		// Example: with home=/usr/local/dbdir, the value ${home}/db becomes /usr/local/dbdir/db. A
		// ${ with no closing brace is left as written.
		int toIdx = 0, fromIdx = 0;

		// Search for the begin delimiter
		for (int pos = 0; propValue != null && (pos = propValue.indexOf(BEGIN_PROPERTY_EXPANSION_DELIMITER, fromIdx)) != -1;)
		{
			fromIdx = pos + BEGIN_PROPERTY_EXPANSION_DELIMITER.length();
			if ((toIdx = propValue.indexOf(END_PROPERTY_EXPANSION_DELIMITER, fromIdx)) != -1) 
			{
				String propName;
				try {
					propName = propValue.substring(fromIdx, toIdx);
				} catch(IndexOutOfBoundsException e) 
				{
					throw new ParseException ("Invalid property name expansion syntax parsing propValue=" + propValue,count);
				}
				if (!propName.equals("")) 
				{
					String unresolvedProperty = propValue;

					propValue = resolvePropertyNames(propName, count + 1, data,resolve);

					String firstPart = unresolvedProperty.substring(0, pos);
					String lastPart  = unresolvedProperty.substring(toIdx + (END_PROPERTY_EXPANSION_DELIMITER.length()));
					if (propValue != null)
					{
						// The next search starts two characters into the inserted text, so a
						// ${name} placeholder at its start is not expanded again.
						propValue = firstPart + propValue + lastPart;
					}
					else 
					{
						// An unknown name is dropped from surrounding text, so a${x}b becomes ab,
						// but a value that is only ${x} gives null.
						if(firstPart.equals("") && lastPart.equals("")) 
						{
							return propValue;
						}
						propValue = firstPart + lastPart;
						fromIdx = pos;
					}
				}
				else 
				{
					// An empty reference ${} is an error, which getResolvedProperty turns into
					// null.
					throw new ParseException("Property name expansion is empty",count);
				}
			}
		}
		return propValue;
	}

	/**
	 * Returns a Class object for this class
	 * @return class reference object for this class
	 */
	private static Class getClassRef()
	{
		try
		{
			return Class.forName("com.ibm.collaboration.realtime.installhandler.base.PropertyUtils");
		}
		catch (java.lang.ClassNotFoundException err)
		{
			throw new java.lang.NoClassDefFoundError(err.getMessage());
		}
	}

}
