package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.trace.ui.launcher.IProfilingSet;
import org.eclipse.hyades.trace.ui.launcher.IProfilingType;
import org.eclipse.hyades.trace.ui.launcher.ProfilingSetsManagerCopy;
import org.eclipse.swt.widgets.Control;

/**
 * Base for the ARM profiling types. It holds the root control and the helpers that store a pattern
 * list as one tab-separated attribute value.
 */
public abstract class AbstractARMProfilingType implements IProfilingType {

	/**
	 * The root control.
	 */
	protected Control _control;

	/**
	 * @see org.eclipse.hyades.trace.ui.launcher.IProfilingType#getControl(java.lang.String)
	 */
	public Control getControl(String profilingSetName) {
		return _control;
	}

	/**
	 * @see org.eclipse.hyades.trace.ui.launcher.IProfilingType#getDescription(org.eclipse.hyades.trace.ui.launcher.ProfilingSetsManagerCopy)
	 */
	public String getDescription(ProfilingSetsManagerCopy managerCopy) {
		return null;
	}

	/**
	 * @see org.eclipse.hyades.trace.ui.launcher.IProfilingType#launch(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public String launch(ILaunchConfiguration config) {
		return null;
	}

	/**
	 * @see org.eclipse.hyades.trace.ui.launcher.IProfilingType#validateConfiguration(org.eclipse.hyades.trace.ui.launcher.ProfilingSetsManagerCopy)
	 */
	public String validateConfiguration(ProfilingSetsManagerCopy managerCopy) {
		IProfilingSet set = managerCopy.getDefaultSet();
		List types = set.getProfilingTypes();
		// A set may hold more than one profiling type only if the leak launch options type is
		// among them. Any other mix returns the conflict message, and a set with a single type
		// always passes.
		if (types.size() > 1 && !types.contains("com.ibm.rational.pd.leak.ui.launchoptions")) { //$NON-NLS-1$
			return RPAUIMessages.getString("profiling.type.conflict"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Convert an array of string to a string, separated
	 * by tab characters.
	 * 
	 * @param str
	 * @return The string
	 */
	protected String arrayToString(String[] str) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < str.length; i++) {
			if (i != 0) {
				buf.append('\t');
			}
			buf.append(str[i]);
		}

		return buf.toString();
	}

	/**
	 * Converts a string, separated by tabs, into
	 * an array of strings.
	 * 
	 * @param str
	 * @return The array
	 */
	protected String[] stringToArray(String str) {
		// StringTokenizer skips empty tokens, so consecutive tabs collapse and an empty string
		// gives an empty array. For example, {"a","","b"} is written as "a\t\tb" and read back as
		// {"a","b"}.
		StringTokenizer tok = new StringTokenizer(str, "\t"); //$NON-NLS-1$
		String[] array = new String[tok.countTokens()];
		for (int i = 0; i < array.length; i++) {
			array[i] = tok.nextToken();
		}
		return array;
	}
}
