/*
 * Stand-in, not the real product: the test workbench's web-service tools' log. A message key is
 * looked up in the provider's log message bundles (its text, with the argument put in place of
 * {0}, or the key itself when no bundle has it) and logged as an error of the provider's plug-in.
 */
package com.ibm.rational.ttt.common.ustc.log;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class Log {

	public static void log(ILogMessageProvider provider, String key, Throwable t) {
		write(provider, key, null, t);
	}

	public static void log(ILogMessageProvider provider, String key) {
		write(provider, key, null, null);
	}

	public static void log(ILogMessageProvider provider, String key, String argument) {
		log(provider, key, argument, null);
	}

	public static void log(ILogMessageProvider provider, String key, String[] arguments) {
		write(provider, key, arguments, null);
	}

	public static void log(ILogMessageProvider provider, String key, String argument, Throwable t) {
		write(provider, key, argument == null ? null : new String[] { argument }, t);
	}

	private static void write(ILogMessageProvider provider, String key, String[] arguments, Throwable t) {
		String text = key;
		for (ResourceBundle b : new ResourceBundle[] { provider.getNonTranslatableResourceBundle(), provider.getTranslatableResourceBundle() }) {
			if (b == null)
				continue;
			try {
				text = key + " " + MessageFormat.format(b.getString(key), (Object[]) arguments); //$NON-NLS-1$
				break;
			} catch (MissingResourceException e) {
				// next bundle
			}
		}
		if (text == key && arguments != null)
			text = key + " " + String.join(" ", arguments); //$NON-NLS-1$
		if (provider instanceof Plugin && ((Plugin) provider).getBundle() != null) {
			Plugin p = (Plugin) provider;
			p.getLog().log(new Status(IStatus.ERROR, p.getBundle().getSymbolicName(), text, t));
		} else {
			System.err.println(text);
			if (t != null)
				t.printStackTrace();
		}
	}
}
