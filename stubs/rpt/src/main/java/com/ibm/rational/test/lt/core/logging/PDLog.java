/*
 * Stand-in for the test workbench's problem-determination log: looks the message id up in the
 * plug-in's catalog (PDLogMessages.properties in the package of the plug-in class, keys = message
 * ids, values = MessageFormat patterns), and writes it to the plug-in's Eclipse log. The severity
 * comes from the id's letter before the first '_' (I, W, E); the level is kept in the text. Without a
 * started plug-in the message goes to System.err.
 */
package com.ibm.rational.test.lt.core.logging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class PDLog implements IPDLog {

	public static final PDLog INSTANCE = new PDLog();

	static final String CATALOG = "PDLogMessages"; //$NON-NLS-1$

	public void log(Plugin plugin, String msgId, int level, String[] args) {
		log(plugin, msgId, level, args, null);
	}

	public void log(Plugin plugin, String msgId, int level) {
		log(plugin, msgId, level, null, null);
	}

	public void log(Plugin plugin, String msgId, int level, String arg) {
		log(plugin, msgId, level, new String[] { arg }, null);
	}

	public void log(Plugin plugin, String msgId, int level, Throwable t) {
		log(plugin, msgId, level, null, t);
	}

	public void log(Plugin plugin, String msgId, int level, Object args) {
		log(plugin, msgId, level, text(args), null);
	}

	public String prepareMessage(Plugin plugin, String msgId, int level, Object args) {
		return format(plugin, msgId, text(args));
	}

	private static String[] text(Object args) {
		int[] numbers = args instanceof int[] ? (int[]) args : new int[0];
		String[] text = new String[numbers.length];
		for (int i = 0; i < text.length; i++) {
			text[i] = String.valueOf(numbers[i]);
		}
		return text;
	}

	public String prepareMessage(Plugin plugin, String msgId, int level, String[] args) {
		return format(plugin, msgId, args);
	}

	public void log(Plugin plugin, String msgId, int level, String[] args, Throwable t) {
		String text = "[" + level + "] " + format(plugin, msgId, args); //$NON-NLS-1$ //$NON-NLS-2$
		if (plugin != null && plugin.getBundle() != null) {
			plugin.getLog().log(new Status(severity(msgId), plugin.getBundle().getSymbolicName(), text, t));
		} else {
			System.err.println(text);
			if (t != null) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * The catalog's text for msgId with args filled in; without a catalog entry, the id followed
	 * by the args.
	 */
	static String format(Plugin plugin, String msgId, String[] args) {
		Object[] arguments = args == null ? new Object[0] : args;
		if (plugin != null) {
			try {
				String name = plugin.getClass().getPackage().getName() + '.' + CATALOG;
				ResourceBundle catalog = ResourceBundle.getBundle(name, java.util.Locale.getDefault(), plugin.getClass().getClassLoader());
				return MessageFormat.format(catalog.getString(msgId), arguments);
			} catch (MissingResourceException e) {
				// no catalog or no entry: fall through
			}
		}
		StringBuilder b = new StringBuilder(msgId);
		for (Object arg : arguments) {
			b.append(' ').append(arg);
		}
		return b.toString();
	}

	static int severity(String msgId) {
		int end = msgId.indexOf('_');
		char kind = msgId.charAt((end < 0 ? msgId.length() : end) - 1);
		return kind == 'E' ? IStatus.ERROR : kind == 'W' ? IStatus.WARNING : IStatus.INFO;
	}
}
