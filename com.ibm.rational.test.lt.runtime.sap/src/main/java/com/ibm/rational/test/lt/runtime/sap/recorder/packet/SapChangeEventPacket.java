/*
 * Holds one recorded change event, made of a name, a type, an id and an ordered list of command
 * nodes. It renders the event as an XML-like block whose body is each command's text on its own
 * line.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

import java.util.List;

public class SapChangeEventPacket extends SapPacket {
	
	private static final long serialVersionUID = 129004285098698839L;
	private final String name;
	private final String type;
	private final String id;
	private final List<SapCommandNode> commands;

	// constructor
	public SapChangeEventPacket(String name, String type, String id, List<SapCommandNode> commands) {
		this.name = name;
		this.type = type;
		this.id = id;
		this.commands = commands;
	}
	
	// publics
	public String getName() { return name; }
	public String getType() { return type; }
	public String getId() { return id; }
	public List<SapCommandNode> getCommands() { return commands; }
	
	@Override
	public String toString() {
		String str = startPacket() +
				field("name", name) +
				field("type", type) +
				field("id", id) +
				endBlock() + NL;
		// An empty list leaves only the opening line, followed directly by the closing tag.
		for (SapCommandNode command : commands) {
			str += command.toString() + NL;
		}		
		str += closeBlock();
		return str;
	}
	
}
