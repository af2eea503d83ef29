/*
 * Identifies the SAP runtime to the logging framework through one shared instance. It supplies
 * fixed identifying strings and loads its log resource bundles on demand. Its static log and
 * getResourceString helpers pass that instance to DeployedLoggerUtil and never let a failure reach
 * the caller.
 */
package com.ibm.rational.test.lt.runtime.sap;

import com.ibm.rational.test.lt.core.logging.ILTExecutionSubComponent;
import com.ibm.rational.test.lt.runtime.sap.logger.DeployedLoggerUtil;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SapRuntimeSubComponent implements ILTExecutionSubComponent {
	/**
	 * Serves as both the subcomponent id and the prefix of the bundle names, for example pluginId
	 * + ".TranslatableLogs".
	 */
	private static String pluginId = "com.ibm.rational.test.lt.runtime.sap"; //$NON-NLS-1$

	public  static final String pluginCode = "RPSF";//$NON-NLS-1$

	private ResourceBundle translatableResourceBundle;
	private ResourceBundle nonTranslatableResourceBundle;
	/**
	 * Created once when the class loads. INSTANCE refers to this same object.
	 */
	private static SapRuntimeSubComponent plugin = new SapRuntimeSubComponent();
	public static final SapRuntimeSubComponent INSTANCE = plugin;

	public ResourceBundle getNonTranslatableResourceBundle() {
		// A missing bundle leaves the field null, so the lookup is retried on every call and null
		// is returned each time.
		if (nonTranslatableResourceBundle == null) {
			try {
				nonTranslatableResourceBundle =
					ResourceBundle.getBundle( pluginId+".NonTranslatableLogs" ); //$NON-NLS-1$
			}
			catch (MissingResourceException e) {
				nonTranslatableResourceBundle = null;
			}
		}
		return nonTranslatableResourceBundle;
	}

	public ResourceBundle getTranslatableResourceBundle() {
		// Uses the same lazy, retrying load as the non-translatable bundle.
		if (translatableResourceBundle == null) {
			try {
				translatableResourceBundle =
					ResourceBundle.getBundle( pluginId+".TranslatableLogs" ); //$NON-NLS-1$
			}
			catch (MissingResourceException e) {
				translatableResourceBundle = null;
			}
		}
		return translatableResourceBundle;
	}

	public String getApplication() {
		return "IBM Rational Performance Test#6.1"; //$NON-NLS-1$
	}

	public String getComponent() {
		return "SAP";
	}
	
	public String getComponentIdType() {
		return "Application";
	}

	public String getComponentType() {
		return "Runtime Library - Protocol Extension"; //$NON-NLS-1$
	}

	public String getSubComponent() {
		return pluginId;
	}

	/**
	 * Every log overload passes the singleton to DeployedLoggerUtil and discards any Throwable, so
	 * logging cannot break the caller.
	 */
	public static void log(String x) {
		try {
			DeployedLoggerUtil.log(plugin, x);
		} catch (Throwable th) {}
	}
	
	public static void log(String x, String s) {
		try {
			DeployedLoggerUtil.log(plugin, x, s);
		} catch (Throwable th) {}
	}
	
	public static void log(String x, String[] arg) {
		try {
			DeployedLoggerUtil.log(plugin, x, arg);
		} catch (Throwable th) {}
	}
	
	public static void log(String x, Throwable t) {
		try {
			DeployedLoggerUtil.log(plugin, x, t);
		} catch (Throwable th) {}
	}
	
	public static void log(String x, String s, Throwable t) {
		try {
			DeployedLoggerUtil.log(plugin, x, s, t);
		} catch (Throwable th) {}
	}

	public static void log(String x, String[] arg, Throwable t) {
		try {
			DeployedLoggerUtil.log(plugin, x, arg, t);
		} catch (Throwable th) {}
	}
	
	/**
	 * If the lookup throws, the key itself is returned. A missing entry therefore shows the raw
	 * key rather than failing.
	 */
	public static String getResourceString(String key) {
		String s = key;
		try {
			s = DeployedLoggerUtil.getResourceString(plugin, key);
		} catch (Throwable th) {
			s = key;
		}
		return s;
	}
	
	/**
	 * Uses the same fallback to the bare key when formatting with arguments fails.
	 */
	public static String getResourceString(String key, String[] arg) {
		String s = key;
		try {
			s = DeployedLoggerUtil.getResourceString(plugin, key, arg);
		} catch (Throwable th) {
			s = key;
		}
		return s;
	}

}
