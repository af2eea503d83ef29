/*
 * Holds the translated strings for the JBoss monitoring UI: Eclipse NLS fills each public static
 * String field from the bundle named by BUNDLE_NAME, matching bundle keys to field names.
 */
package com.ibm.rpa.rm.jboss.ui;

import org.eclipse.osgi.util.NLS;

/**
 * String resources for jboss resource monitoring.
 */
public class JbossMessages {
    private static final String BUNDLE_NAME =
        "com.ibm.rpa.rm.jboss.ui.JbossMessagesTranslatable"; //$NON-NLS-1$

    /** Statistical type wizard description */
    public static String rmStatisticalJbossDescription;

    public static String rmJbossGeneralError;
    
    public static String rmJbossResetCounters;
    
    public static String rmJbossOptions;

    public static String rmJbossCanNotConnect;

    public static String rmJbossAuthenticationErrorDialog;
    
    public static String rmJbossJarLocationLabel;
    
    public static String rmJbossBrowse;

    public static String rmJbossNoClientJar;

    public static String rmJbossUnspecifiedClientJar;

    static {
        // Runs once when the class is loaded, so the fields already hold their bundled text when
        // any of them is first read.
        NLS.initializeMessages(BUNDLE_NAME, JbossMessages.class);
    }
}
