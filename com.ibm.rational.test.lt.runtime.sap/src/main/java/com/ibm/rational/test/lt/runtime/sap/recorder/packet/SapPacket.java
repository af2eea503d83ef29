/*
 * Supplies what every SAP packet shares: a recorder id and a single timestamp set after
 * construction, a fixed packet type id, and an opening tag carrying both. Subclasses extend that
 * opening tag in their own toString.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

@SuppressWarnings("nls")
public abstract class SapPacket extends SapNode implements ISapPacket {
	
	private static final long serialVersionUID = -4381389095155149639L;
	protected short recorderId;
	protected long timeStamp;

	@Override
	public void setRecorderId(short recorderId) {
		this.recorderId = recorderId;
	}
	
	public short getRecorderId() {
		return recorderId;
	}

	// start and end share the single timestamp
	public long getStartTimestamp() {
		return timeStamp;
	}

	public long getEndTimestamp() {
		return timeStamp;
	}

	@Override
	public void setTimeStamp(long ts) {
		timeStamp = ts;
	}
	
	// return the unique id string of SAP packets
	public String getPacketType() {
		return ISapPacket.ID;
	}

	protected String startPacket() {
		return startNode() +
				field("timeStamp", timeStamp) +
				field("recorderId", recorderId);
	}
	
	@Override
	public String toString() {
		return startPacket() +
				endLine();
	}
	
	/**
	 * The size is the character length of the rendered text, so it depends on whatever the
	 * subclass's toString prints and does.
	 */
	public long getSize() {
		return toString().length();
	}
	
}
