/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). The function metadata of an
 * ABAP system.
 */
package com.sap.conn.jco;

public interface JCoRepository {

	JCoFunctionTemplate getFunctionTemplate(String name) throws JCoException;
}
