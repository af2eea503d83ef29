/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). One call of a remote function
 * module, with its parameter lists.
 */
package com.sap.conn.jco;

public interface JCoFunction {

	JCoParameterList getImportParameterList();

	JCoParameterList getExportParameterList();

	JCoParameterList getTableParameterList();

	void execute(JCoDestination destination) throws JCoException;
}
