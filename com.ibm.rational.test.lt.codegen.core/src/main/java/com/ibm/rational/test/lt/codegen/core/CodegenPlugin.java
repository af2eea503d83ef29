package com.ibm.rational.test.lt.codegen.core;

import com.ibm.rational.test.lt.core.logging.ILTPlugin;
import com.ibm.rational.test.lt.core.logging.IPDLog;
import com.ibm.rational.test.lt.core.logging.PDLog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

/**
 * The code generation core plug-in: its log and its messages.
 */
public final class CodegenPlugin extends Plugin implements ILTPlugin {

	private static CodegenPlugin instance;
	private static ResourceBundle i18nBundle = null;

	/**
	 * Null until the platform (or a caller outside it) has constructed the plug-in.
	 */
	public static CodegenPlugin getInstance() {
		return instance;
	}

	public CodegenPlugin() {
		instance = this;
	}

	public IPDLog getCodegenLog() {
		return PDLog.INSTANCE;
	}

	public ResourceBundle getTranslatableResourceBundle() {
		if (i18nBundle == null)
			i18nBundle = ResourceBundle.getBundle("com.ibm.rational.test.lt.codegen.core.CodegenMessages", //$NON-NLS-1$
					java.util.Locale.getDefault(), CodegenPlugin.class.getClassLoader());
		return i18nBundle;
	}

	/**
	 * Falls back to the key itself when the key or the whole bundle is missing.
	 */
	public String getI18NString(String key) {
		String rtnVal = key;
		try {
			rtnVal = getTranslatableResourceBundle().getString(key);
		} catch (MissingResourceException e) {
			/* Do Nothing */;
		}
		return rtnVal;
	}
}
