/*
 * Holds one recorded command with its name, type and element list, and prints it indented one
 * level inside a change-event block.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

import java.util.List;

public class SapCommandNode extends SapNode {

	private static final long serialVersionUID = -658175025247846897L;
	private final String name;
	private final String type;
	private final List<SapCommandElementNode> elements;
	
	// constructor
	public SapCommandNode(String name, String type, List<SapCommandElementNode> elements) {
		this.name = name;
		this.type = type;
		this.elements = elements;
	}	
	
	// publics
	public String getType() { return type; }
	public String getName() { return name; }	
	public List<SapCommandElementNode> getElements() { return elements; }
	
	public String toString() {
		String str = indent(1) + 
				startNode() + 
				field("name", name) +
				field("type", type);
		// With no elements the node collapses to a single self-closing tag. Otherwise each element
		// goes on its own line, and the closing tag is indented to match the opening one.
		if (elements.size() != 0) {
			str += endBlock() + NL;
			for (SapCommandElementNode element : elements) {
				str += element.toString() + NL;
			}
			str += indent(1) + closeBlock();
		} else {
			str += endLine();
		}
		return str;	
	}
	
}
