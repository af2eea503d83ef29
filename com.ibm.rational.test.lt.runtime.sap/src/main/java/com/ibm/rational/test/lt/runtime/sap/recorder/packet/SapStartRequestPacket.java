/*
 * Marks the start of a server request with its transaction and program, rendered as a self-closing
 * packet tag. Either attribute is dropped when null or empty, so a request with neither prints
 * only the timestamp and recorder id.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

public class SapStartRequestPacket extends SapPacket {
	
	private static final long serialVersionUID = 4510223425924695829L;
	private final String transaction;
	private final String program;
	
	// constructor
	public SapStartRequestPacket(String transaction, String program) {
		this.transaction = transaction;
		this.program = program;			
	}
	
	// publics
	public String getTransaction() { return transaction; }
	public String getProgram() { return program; }
	
	@Override
	public String toString() {
		return startPacket() +		
				field("transaction", transaction) +
				field("program", program) +
				endLine();	
	}

}
