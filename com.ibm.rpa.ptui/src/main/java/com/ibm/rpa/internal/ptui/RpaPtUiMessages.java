/*
 * Static message lookup from a bundle loaded once at class initialization. A missing key returns
 * wrapped in exclamation marks, e.g. "x" becomes "!x!".
 */
package com.ibm.rpa.internal.ptui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class RpaPtUiMessages
{
	private static final String BUNDLE_NAME = "com.ibm.rpa.internal.ptui.RpaPtUiMessages"; //$NON-NLS-1$
	
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private RpaPtUiMessages()
	{
	}
	
	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			return '!' + key + '!';
		}
	}
}
