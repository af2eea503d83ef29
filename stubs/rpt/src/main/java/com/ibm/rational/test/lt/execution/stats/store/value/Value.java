/*
 * Stand-in for the test workbench's stats API: an observed value. toText gives the form the
 * serializing store writes; fromText reads it back.
 */
package com.ibm.rational.test.lt.execution.stats.store.value;

public abstract class Value {

	/**
	 * Returns "kind:text", for example "long:42".
	 */
	public abstract String toText();

	/**
	 * Reads a value written by {@link #toText()}.
	 * 
	 * @throws IllegalArgumentException for an unknown kind or a malformed value
	 */
	public static Value fromText(String text) {
		int colon = text.indexOf(':');
		String kind = colon < 0 ? text : text.substring(0, colon);
		String body = colon < 0 ? "" : text.substring(colon + 1); //$NON-NLS-1$
		if (PositiveLongValue.KIND.equals(kind)) {
			return new PositiveLongValue(Long.parseLong(body));
		}
		if (TextValue.KIND.equals(kind)) {
			return new TextValue(body);
		}
		throw new IllegalArgumentException("Unknown value kind: " + text); //$NON-NLS-1$
	}

	@Override
	public String toString() {
		return toText();
	}
}
