/*
 * Records one screen's title and renders it as a packet tag whose title attribute is omitted when
 * null or empty.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

public class SapScreenPacket extends SapPacket {

	private static final long serialVersionUID = -5737257807935197078L;
	private final String title;
	
	// constructor
	public SapScreenPacket(String title) {
		this.title = title;
	}

	// publics
	public String getScreenTitle() { return title; }
	
	@Override
	public String toString() {
		return startPacket() +		
				field("title", title) +
				endLine();	
	}

}
