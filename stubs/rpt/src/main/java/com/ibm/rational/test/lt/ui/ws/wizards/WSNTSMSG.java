/*
 * Stand-in, not the real product: the test workbench's web-service user interface, names that
 * are not translated.
 */
package com.ibm.rational.test.lt.ui.ws.wizards;

public class WSNTSMSG {

	/** The variable container of server connections (host:port variables). */
	public static final String SERVERCONNECTION_VARCONTAINER = "Server Connection Variables"; //$NON-NLS-1$
}
