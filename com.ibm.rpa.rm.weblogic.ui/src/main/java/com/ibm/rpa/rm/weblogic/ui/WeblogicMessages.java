/*
 * Holds the WebLogic monitor's localized UI strings as public static fields that Eclipse NLS fills
 * from a properties bundle when the class is first loaded.
 */
package com.ibm.rpa.rm.weblogic.ui;

import org.eclipse.osgi.util.NLS;

/**
 * String resources for WebLogic resource monitoring.
 */
public class WeblogicMessages {
    private static final String BUNDLE_NAME =
        "com.ibm.rpa.rm.weblogic.ui.WeblogicMessagesTranslatable"; //$NON-NLS-1$

    /** Statistical type wizard description */
    public static String rmStatisticalWeblogicDescription;

    public static String rmWeblogicOptions;

    public static String rmWeblogicAuthenticationRejectedDialog;

    /** {0} host name, {1} port number */
    public static String rmWeblogicNoAuthentication;

    public static String rmWeblogicCanNotConnect;

    public static String rmWeblogicNoClientJar;

    public static String rmWeblogicUnspecifiedClientJar;

    public static String rmWeblogicJarLocationLabel;

    public static String rmWeblogicBrowse;

    public static String rmWeblogicInvalidDirectory;

    static {
        // Matches each public static String field to the bundle key with the same name, so
        // renaming a field also means renaming its key.
        NLS.initializeMessages(BUNDLE_NAME, WeblogicMessages.class);
    }
}
