/*
 * Holds one command element (type, value and return flag) and prints it as a self-closing tag
 * indented two levels, one deeper than the SapCommandNode lines that contain it.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

public class SapCommandElementNode extends SapNode {

	private static final long serialVersionUID = -6871503755841859769L;
	private final String type;
	private final String value;
	private final boolean isReturn;
	
	// constructor
	public SapCommandElementNode(String type, String value, boolean isReturn) {
		this.type = type;
		this.value = value;
		this.isReturn = isReturn;
	}	
	
	// publics
	public String getValue() { return value; }
	public String getType() { return type; }
	public boolean getIsReturn() { return isReturn; }
	
	public String toString() {
		// isReturn is always printed, while an empty or null type or value is omitted.
		String str = indent(2) + 
				startNode() + 
				field("type", type) +
				field("value", value) +
				field("isReturn", isReturn) +
				endLine();
		return str;	
	}	

}
