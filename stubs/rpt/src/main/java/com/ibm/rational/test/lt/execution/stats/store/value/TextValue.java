/*
 * Stand-in for the test workbench's stats API: a text observation.
 */
package com.ibm.rational.test.lt.execution.stats.store.value;

public class TextValue extends Value {

	static final String KIND = "text"; //$NON-NLS-1$

	private final String value;

	public TextValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toText() {
		return KIND + ':' + value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TextValue && String.valueOf(((TextValue) o).value).equals(String.valueOf(value));
	}

	@Override
	public int hashCode() {
		return String.valueOf(value).hashCode();
	}
}
