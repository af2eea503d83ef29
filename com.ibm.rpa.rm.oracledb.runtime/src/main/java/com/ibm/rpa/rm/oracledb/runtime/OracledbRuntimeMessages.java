/*
 * Holds localized message texts that NLS fills from a resource bundle when the class loads; the
 * exception classes format these with their argument.
 */
package com.ibm.rpa.rm.oracledb.runtime;

import org.eclipse.osgi.util.NLS;

public class OracledbRuntimeMessages {
    private static final String BUNDLE_NAME = "com.ibm.rpa.rm.oracledb.runtime.OracledbRuntimeMessagesTranslatable"; //$NON-NLS-1$

    /**
     * NLS assigns text only to fields whose names match keys in the bundle.
     */
    public static String rmOracledbInvalidMetaData;
    public static String rmOracledbNoData;
    public static String rmOracledbNonUniqueObject;
    public static String rmOracledbMoreDescription;
    public static String rmOracledbMaxOpenCursorsExceeded;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, OracledbRuntimeMessages.class);
    }
}
