/*
 * Stand-in for TPTP's Agent Controller protocol: a custom command whose data are bytes.
 */
package org.eclipse.hyades.internal.execution.local.common;

public class BinaryCustomCommand extends CustomCommand {

	private byte[] binaryData;

	public void setData(byte[] data) {
		this.binaryData = data;
	}

	public byte[] getDataBinary() {
		return binaryData;
	}
}
