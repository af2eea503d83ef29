/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). The metadata of one remote
 * function module.
 */
package com.sap.conn.jco;

public interface JCoFunctionTemplate {

	JCoFunction getFunction();
}
