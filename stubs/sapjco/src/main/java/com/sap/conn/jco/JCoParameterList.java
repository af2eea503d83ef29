/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). The parameters of a call.
 */
package com.sap.conn.jco;

public interface JCoParameterList {

	void setValue(String name, String value);

	Object getValue(String name);

	JCoTable getTable(String name);
}
