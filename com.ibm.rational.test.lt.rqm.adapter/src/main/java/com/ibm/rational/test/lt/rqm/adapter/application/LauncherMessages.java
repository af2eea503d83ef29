package com.ibm.rational.test.lt.rqm.adapter.application;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts the Launcher prints, read from LauncherMessages.properties beside this class.
 */
public class LauncherMessages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.test.lt.rqm.adapter.application.LauncherMessages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private LauncherMessages()
	{
	}

	/**
	 * @param key
	 * @return the text of the key, or the key between '!' when the file has no such key
	 */
	public static String getResourceString(String key)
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

	/**
	 * @param key
	 * @param args the values of the {0}, {1}... placeholders
	 * @return the text of the key with the arguments filled in
	 */
	public static String getResourceString(String key, String[] args)
	{
		return MessageFormat.format(getResourceString(key), (Object[]) args);
	}
}
