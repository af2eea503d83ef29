/*
 * Stand-in for TPTP's profiling launcher: one named option value of a profiling type.
 */
package org.eclipse.hyades.trace.ui.launcher;

public class ProfilingAttribute {

	private final String name;
	private final String value;

	public ProfilingAttribute(String name, String value) {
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
