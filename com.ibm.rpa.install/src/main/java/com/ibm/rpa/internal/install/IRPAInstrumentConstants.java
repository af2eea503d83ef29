package com.ibm.rpa.internal.install;

/**
 * Constants for the install plugin
 */
public interface IRPAInstrumentConstants {
    
    /** Plugin id */
    public static final String ID_PLUGIN_DOC_USER = "com.ibm.rpa.install"; //$NON-NLS-1$

    /**
     * M_VIEW is the navigation parameter for launching a url to display
     * a topic in an embedded form
     */
    public static final String M_VIEW = "view"; //$NON-NLS-1$

    /**
     * ITEM_BUSY means busy form parameter that indicates the help embedded
     * viewer should display a busy cursor
     */
    public static final String ITEM_BUSY = "busy"; //$NON-NLS-1$
    
    /**
     * Literal English text, not looked up through RPAInstrumentMessages like the UI labels.
     */
    public static final String SSH_AUTHENTICATION_FAILED = "Password or Keyfile is required.";
}
