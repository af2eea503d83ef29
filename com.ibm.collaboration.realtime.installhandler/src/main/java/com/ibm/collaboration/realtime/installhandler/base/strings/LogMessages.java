/*
 * Holds the install handler's localized log message strings as public static fields, which the
 * static initializer fills from a properties bundle through NLS.
 */
package com.ibm.collaboration.realtime.installhandler.base.strings;

import org.eclipse.osgi.util.NLS;

public class LogMessages extends NLS {
	/**
	 * NLS loads this base name as a properties bundle, choosing the locale variant, and assigns
	 * each key to the public static String field of the same name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.collaboration.realtime.installhandler.base.strings.logmessages"; //$NON-NLS-1$

	private LogMessages() {
		// do not instantiate
	}

	public static String executingInstallCmd;
	public static String undoingInstallCmd;
	public static String executingConfigCmd;
	public static String undoingConfigCmd;
	public static String loadedResourceForFeature;
	public static String executeInstallCmdFailed;
	public static String undoInstallCmdFailed;
	public static String executeConfigCmdFailed;
	public static String undoConfigCmdFailed;
	public static String exInRunExecInputHandler;
	public static String launcherIniUnsupportedPlatform;
	public static String unableToLoadFeatureResource;
	public static String exCopyingFile;
	public static String noFileCopyProps;
	public static String noDirCopyProps;
	public static String processingCopyCmd;
	public static String processingDirCopyCmd;
	public static String replacingFile;
	public static String pluginCustomizationNotFound;
	public static String locatedPluginCustomization;
	
	
	/**
	 * Caches the class object that the static initializer hands to NLS; when it is unset, the
	 * initializer resolves the class by name and stores it here.
	 */
	static Class logMessagesClass;
	static {
		// initialize resource bundle
		Class cls = logMessagesClass; 
		if ( cls == null ) {
			try {
				cls = Class.forName("com.ibm.collaboration.realtime.installhandler.base.strings.LogMessages");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			logMessagesClass = cls;
		}
		// After this call each message field holds its text from the bundle.
		NLS.initializeMessages(BUNDLE_NAME, cls);
	}
}
