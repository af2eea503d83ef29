package com.ibm.rpa.internal.core.util;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

public class OsgiStringUtil {

	/** 
	 * Utility function for creating formatted string from arguments.
	 *
	 * @param key - The message format.
	 * @param parameter - Parameter of the message format.
	 * @return the formatted string
	 */    
	public static String getFormattedString(String key, String parameter) {
		// NLS.bind fills "{0}" in the format with the parameter.
		return NLS.bind(key, parameter);
	}

	/**
	 * Utility function for creating formatted string from arguments.
	 *
	 * @param key - The message format.
	 * @param parameters - Parameters of the message format.
	 * @return the formatted string
	 */
	public static String getFormattedString(String key, String[] parameters) {
		return NLS.bind(key, parameters);
	}
	
	/**
	 * Utility function for reading a string from a static field
	 * of a message class by name.
	 *
	 * @param bundle - the message class
	 * @param key - the field name
	 * @return the field value, or <code>key</code> if it cannot be read
	 */
	public static String getDynamicString(Class bundle, String key) {
	
		try {
			// Only fields declared by this exact class are found. The field must be static. A
			// private field raises IllegalAccessException, and the key is returned instead.
			Field fld = bundle.getDeclaredField(key); 
			return (String) fld.get(null);
		} catch (NoSuchFieldException fe) {
		} catch (IllegalAccessException e) {
		}
		return key;
	}
}
