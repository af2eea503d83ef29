/*
 * Records the end of one server request: the transaction and program, plus roundtrip, flush and
 * timing counts. It renders them as a self-closing packet tag.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

public class SapEndRequestPacket extends SapPacket {
	
	private static final long serialVersionUID = 1676381223038900546L;
	private final String transaction;
	private final String program;
	private final int roundtrips;
	private final int flushes;
	private final int interpretationTime;
	private final int responseTime;
	
	// constructor
	public SapEndRequestPacket(String transaction, String program, int roundtrips, int flushes, int interpretationTime, int responseTime) {
		this.transaction = transaction;
		this.program = program;
		this.roundtrips = roundtrips;
		this.flushes = flushes;
		this.interpretationTime = interpretationTime;
		this.responseTime = responseTime;
	}

	// publics
	public String getTransaction() { return transaction; }
	public String getProgram() { return program; }
	public int getRoundtrips() { return roundtrips; }
	public int getFlushes() { return flushes; }
	public int getInterpretationTime () { return interpretationTime; }
	public int getResponseTime() { return responseTime; }
	
	@Override
	public String toString() {
		// The four counters are written even when zero, because the numeric field overload has no
		// empty check, while transaction and program are left out when null or empty. For example,
		// roundtrips 2 and flushes 0 yield roundtrips="2" flushes="0".
		return startPacket() +		
				field("transaction", transaction) +
				field("program", program) +
				field("roundtrips", roundtrips) +
				field("flushes", flushes) +				
				field("interpretationTime", interpretationTime) +				
				field("responseTime", responseTime) +
				endLine();	
	}

}
