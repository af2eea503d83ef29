/*
 * Stand-in, not the real product: a data message of the test workbench's old recording format: a
 * protocol's typed payload on a connection, with bytes and a string.
 */
package com.ibm.rational.test.lt.trace;

public class PayloadMsg extends Msg {

	private static final long serialVersionUID = 1L;

	private final String protocol;
	private final String vendor;
	private final String version;
	private final int type;
	private final int connectionNumber;
	private byte[] bytes;
	private String string;

	public PayloadMsg(String protocol, String vendor, String version, int type, int connectionNumber) {
		this(protocol, vendor, version, type, connectionNumber, null);
	}

	public PayloadMsg(String protocol, String vendor, String version, int type, int connectionNumber, byte[] bytes) {
		this.protocol = protocol;
		this.vendor = vendor;
		this.version = version;
		this.type = type;
		this.connectionNumber = connectionNumber;
		this.bytes = bytes;
	}

	public int getType() {
		return type;
	}

	public int getConnectionNumber() {
		return connectionNumber;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}

	@Override
	public String toString() {
		return protocol + "/" + vendor + "/" + version + " type " + type + " connection " + connectionNumber; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
