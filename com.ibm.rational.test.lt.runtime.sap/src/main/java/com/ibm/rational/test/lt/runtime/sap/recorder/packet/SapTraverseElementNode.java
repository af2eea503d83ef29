/*
 * Holds one GUI element found by a traversal: its descriptive strings, a bounds string and its
 * child elements. It renders the whole subtree as nested, indented tags.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

import java.util.List;

public class SapTraverseElementNode extends SapNode {

	private static final long serialVersionUID = -604177099834670915L;
	private final String name;
	private final String type;
	private final String id;
	private final String text;
	private final String tooltip;
	private final String bounds;
	private final String subType;
	private final List<SapTraverseElementNode> children;

	// constructor
	public SapTraverseElementNode(String name, String type, String id, String text, String tooltip, String bounds, String subType, List<SapTraverseElementNode> children) {
		this.name = name;
		this.type = type;
		this.id = id;
		this.text = text;
		this.tooltip = tooltip;
		this.bounds = bounds;
		this.subType = subType;
		this.children = children;
	}	
	
	// publics
	public String getName() { return name; }
	public String getType() { return type; }
	public String getId() { return id; }
	public String getText() { return text; }	
	public String getTooltip() { return tooltip; }	
	public String getBounds() { return bounds; }	
	public String getSubType() { return subType; }
	public List<SapTraverseElementNode> getChildren() { return children; }
	
	/**
	 * level sets the indent of this element's own lines at three spaces each, and children print
	 * at level + 1. So a root with one child puts the child's tag three spaces in and closes the
	 * root at column zero.
	 */
	public String toString(int level) {
		String str = indent(level) + 
				startNode() + 
				field("name", name) +
				field("type", type) +
				field("id", id) + 
				field("text", text) +
				field("tooltip", tooltip) +
				field("bounds", bounds) +
				field("subType", subType);
				
		// A leaf becomes a single self-closing tag; only elements with children get an opening tag
		// and a separate closing tag.
		if (children.size() == 0) {
			str += endLine();
			
		} else {
			str += endBlock() + NL;
			
			for (SapTraverseElementNode child : children) {
				str += child.toString(level + 1) + NL;
			}	
			str += indent(level) +  closeBlock();
		}
		return str;	
	}
	
	@Override
	public String toString() {
		return toString(0);
	}	
	
}
