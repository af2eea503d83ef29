/*
 * Stand-in for the test workbench's problem-determination log of test execution: the same
 * catalog look-up and plug-in log as PDLog; for a protocol's execution sub-component, its own
 * catalogs (translatable first) and the Eclipse log of its bundle, or System.err outside the
 * workbench. It logs at every level.
 */
package com.ibm.rational.test.lt.core.logging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class PDExecutionLog extends PDLog implements IPDExecutionLog {

	public static final PDExecutionLog INSTANCE = new PDExecutionLog();

	public boolean wouldLog(ILTExecutionSubComponent component, int level) {
		return true;
	}

	public void log(ILTExecutionSubComponent component, String msgId, int level) {
		log(component, msgId, level, null, null);
	}

	public void log(ILTExecutionSubComponent component, String msgId, int level, String[] args) {
		log(component, msgId, level, args, null);
	}

	public void log(ILTExecutionSubComponent component, String msgId, int level, Throwable t) {
		log(component, msgId, level, null, t);
	}

	public void log(ILTExecutionSubComponent component, String msgId, int level, String[] args, Throwable t) {
		String text;
		try {
			text = prepareMessage(component, msgId, level, args);
		} catch (MissingResourceException e) {
			text = PDLog.format(null, msgId, args);
		}
		text = "[" + level + "] " + text; //$NON-NLS-1$ //$NON-NLS-2$
		Bundle bundle = FrameworkUtil.getBundle(component.getClass());
		if (bundle != null && bundle.getBundleContext() != null) {
			ILog.of(bundle).log(new Status(severity(msgId), bundle.getSymbolicName(), text, t));
		} else {
			System.err.println(text);
			if (t != null) {
				t.printStackTrace();
			}
		}
	}

	public String prepareMessage(ILTExecutionSubComponent component, String msgId, int level, String[] args) {
		String pattern = null;
		for (ResourceBundle catalog : new ResourceBundle[] { component.getTranslatableResourceBundle(),
				component.getNonTranslatableResourceBundle() }) {
			if (pattern == null && catalog != null && catalog.containsKey(msgId)) {
				pattern = catalog.getString(msgId);
			}
		}
		if (pattern == null) {
			throw new MissingResourceException(msgId, component.getClass().getName(), msgId);
		}
		return MessageFormat.format(pattern, (Object[]) (args == null ? new String[0] : args));
	}
}
