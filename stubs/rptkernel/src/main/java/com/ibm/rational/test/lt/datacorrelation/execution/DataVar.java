/*
 * Stand-in, not the real product: the test workbench's data correlation at run time. A value of a
 * generated test (dcVars: an operand, the result of custom code; vars: a test variable with its
 * name, data area and what an uninitialized read does).
 */
package com.ibm.rational.test.lt.datacorrelation.execution;

public class DataVar {

	private String name;
	private String dataArea;
	private String uninitializedError;
	private Object value;

	public DataVar() {
	}

	/** @param dataArea IDataArea.VIRTUALUSER or IDataArea.TEST */
	public DataVar(String name, String dataArea, String uninitializedError, Object value) {
		this.name = name;
		this.dataArea = dataArea;
		this.uninitializedError = uninitializedError;
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
