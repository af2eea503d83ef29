/*
 * Captures the settings of one recorded connection: logon, shortcut, connection string, type, two
 * mode flags and appearance. It renders them as a single self-closing packet tag after the shared
 * timestamp and recorder id attributes.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

public class SapConnectionPacket extends SapPacket {
	
	private static final long serialVersionUID = -866669967620770121L;
	
	private final String connectionLogon; 
	private final String connectionShortcut;
	private final String connectionString;
	private final int connectionType;
	private final boolean enjoyMode;
	private final boolean signatureMode;
	private final String appearance; 
	
	// constructor
	public SapConnectionPacket(String connectionLogon, String connectionShortcut, String connectionString,
						 int connectionType, boolean enjoyMode, boolean signatureMode, String appearance) {
		this.connectionLogon = connectionLogon;
		this.connectionShortcut = connectionShortcut;
		this.connectionString = connectionString;
		this.connectionType = connectionType;
		this.enjoyMode = enjoyMode;
		this.signatureMode = signatureMode;
		this.appearance = appearance;
	}	
	
	// publics	
	public String getConnectionLogon() { return connectionLogon; }	
	public String getConnectionShortcut() { return connectionShortcut; }	
	public String getConnectionString() { return connectionString; }	
	public int getConnectionType() { return connectionType; }	
	public boolean getEnjoyMode() { return enjoyMode; }	
	public boolean getSignatureMode() { return signatureMode; }
	public String getAppearance() { return appearance; }	

	@Override
	public String toString() {
		// connectionType and signatureMode always appear, because numeric and boolean fields are
		// never suppressed, while each string attribute vanishes when null or empty. The order
		// here fixes the order in the output text; for example, a packet with an empty logon goes
		// from connectionType straight to connectionString.
		return startPacket() +
				field("connectionType", connectionType) + 
				field("connectionLogon", connectionLogon) +
				field("connectionString", connectionString) + 
				field("connectionShortcut", connectionShortcut) +
				field("signatureMode", signatureMode) + 
				field("appearance", appearance) +				
				endLine();
	}
}
