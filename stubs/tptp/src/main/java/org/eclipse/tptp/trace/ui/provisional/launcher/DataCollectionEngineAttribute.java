/*
 * Stand-in for TPTP's data collection launcher: one named option value for a data collector.
 */
package org.eclipse.tptp.trace.ui.provisional.launcher;

public class DataCollectionEngineAttribute {

	private final String name;
	private final String value;

	public DataCollectionEngineAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
