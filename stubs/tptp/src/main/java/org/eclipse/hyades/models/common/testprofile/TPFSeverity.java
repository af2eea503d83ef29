/*
 * Stand-in, not the real product: TPTP's test profile model, the severities of a message event;
 * the value 0 is informational.
 */
package org.eclipse.hyades.models.common.testprofile;

public enum TPFSeverity {
	INFORMATION_LITERAL, WARNING_LITERAL, ERROR_LITERAL;

	public int getValue() {
		return ordinal();
	}

	/** @return the severity of the given value, or null */
	public static TPFSeverity get(int value) {
		return value >= 0 && value < values().length ? values()[value] : null;
	}
}
