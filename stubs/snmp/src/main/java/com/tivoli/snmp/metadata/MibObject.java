/*
 * Stand-in for the Tivoli SNMP API's OBJECT-TYPE definition: its SYNTAX and DESCRIPTION.
 */
package com.tivoli.snmp.metadata;

public class MibObject {

	public MibType type;

	/** The DESCRIPTION text, or null. */
	public String description;

	MibObject(MibType type, String description) {
		this.type = type;
		this.description = description;
	}
}
