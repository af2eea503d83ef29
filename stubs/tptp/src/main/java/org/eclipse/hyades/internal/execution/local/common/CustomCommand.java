/*
 * Stand-in for TPTP's Agent Controller protocol: a command with free-form string data, passed
 * between the workbench and an agent.
 */
package org.eclipse.hyades.internal.execution.local.common;

public class CustomCommand extends CommandElement {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/** The data as they travel to the agent: the string's UTF-8 bytes. */
	public byte[] getDataBinary() {
		return data == null ? null : data.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}
}
