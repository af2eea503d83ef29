/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). A configured connection to an
 * SAP ABAP system.
 */
package com.sap.conn.jco;

public interface JCoDestination {

	JCoRepository getRepository() throws JCoException;
}
