/*
 * Exposes translated UI strings as static fields. The static initializer hands the bundle name to
 * NLS.initializeMessages, which fills each public String field from the bundle entry of the same
 * name before any field can be read.
 */
package com.ibm.rpa.rm.netweaver.ui;

import org.eclipse.osgi.util.NLS;

public class SapnetweaverMessages {
    /**
     * Base name of the properties bundle; a field whose name has no matching key gets no
     * translated text.
     */
    private static final String BUNDLE_NAME = "com.ibm.rpa.rm.netweaver.ui.SapnetweaverMessagesTranslatable";

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, SapnetweaverMessages.class);
    }

    public static String rmStatisticalSapnetweaverDescription;
    public static String rmSapnetweaverGeneralError;
    public static String rmSapnetweaverResetCounters;
    public static String rmSapnetweaverOptions;
    public static String rmSapnetweaverCanNotConnect;
    public static String rmSapnetweaverAuthenticationErrorDialog;
    public static String rmSapnetweaverJarLocationLabel;
    public static String rmSapnetweaverBrowse;
    public static String rmSapnetweaverNoClientJar;
    public static String rmSapnetweaverUnspecifiedClientJar;
    public static String rmSapnetweaverNoAuthentication;
    public static String rmSapnetweaverAuthenticationRejectedDialog;
}
