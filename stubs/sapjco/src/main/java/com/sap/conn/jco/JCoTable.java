/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). A table parameter, read and
 * written row by row.
 */
package com.sap.conn.jco;

public interface JCoTable {

	void appendRows(int count);

	void setRow(int row);

	int getNumRows();

	void setValue(String name, String value);

	Object getValue(String name);
}
