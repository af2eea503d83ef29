/*
 * Holds the plug-in's translatable UI strings: when the class loads, the static block fills each
 * public static String field from the resource bundle named after this class plus "Translatable".
 */
package com.ibm.rpa.rm.apache.ui;

import org.eclipse.osgi.util.NLS;

public class ApacheMessages {

    private static final String BUNDLE_NAME = ApacheMessages.class.getName() + "Translatable";

    static {
        // Fields are matched to bundle keys by name, so a field renamed without its key gets NLS's
        // missing-message text instead of real text.
        NLS.initializeMessages(BUNDLE_NAME, ApacheMessages.class);
    }

    public static String rmStatisticalApacheDescription;
    public static String rmApacheGeneralError;
    public static String rmApacheResetCounters;
    public static String rmApacheOptions;
    public static String rmApacheCanNotConnect;
    public static String rmApacheAuthenticationErrorDialog;
    public static String rmApacheJarLocationLabel;
    public static String rmApacheBrowse;
    public static String rmApacheNoClientJar;
    public static String rmApacheUnspecifiedClientJar;
    public static String rmApacheNoAuthentication;
    public static String rmApacheAuthenticationRejectedDialog;
    public static String rmApacheInvalidServer;
    public static String rmApacheServerStatusUnreachable;
}
