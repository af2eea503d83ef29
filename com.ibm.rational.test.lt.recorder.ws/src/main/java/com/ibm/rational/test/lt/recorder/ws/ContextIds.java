/*
 * Help context identifiers for the recorder wizard pages and an SSL dialog, each made by appending
 * a fixed suffix to the plugin id, e.g. SELECT_WSDL is the plugin id followed by ".wrtw0020".
 */
package com.ibm.rational.test.lt.recorder.ws;

public interface ContextIds {
	
    
    public static final String SELECT_PROJECT_AND_NAME = Activator.getPluginId() + ".wrtw0010" ;//$NON-NLS-1$
    public static final String SELECT_WSDL = Activator.getPluginId() + ".wrtw0020" ;//$NON-NLS-1$
    public static final String SELECT_WSDL_AND_XSD = Activator.getPluginId() + ".wrtw0025" ;//$NON-NLS-1$
    public static final String SPECIFY_SETTINGS = Activator.getPluginId() + ".wrtw0030" ;//$NON-NLS-1$
    public static final String SPECIFY_SSL_CONFIG = Activator.getPluginId() + ".wrtw0040" ;//$NON-NLS-1$
    public static final String SPECIFY_SSL_CONFIG_DIALOG = Activator.getPluginId() + ".wssp0010" ;//$NON-NLS-1$
    public static final String REVIEW_PRIVACY = Activator.getPluginId() + ".wrtw0050" ;//$NON-NLS-1$

	


}
