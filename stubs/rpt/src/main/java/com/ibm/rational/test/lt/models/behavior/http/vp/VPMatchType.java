/*
 * Stand-in, not the real product: the test workbench's behaviour model, the VPMatchType enumeration. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.vp;

public final class VPMatchType {

	public static final VPMatchType EQUALS_LITERAL = new VPMatchType(0, "EQUALS"); //$NON-NLS-1$
	public static final VPMatchType LESS_LITERAL = new VPMatchType(1, "LESS"); //$NON-NLS-1$
	public static final VPMatchType GREATER_LITERAL = new VPMatchType(2, "GREATER"); //$NON-NLS-1$
	public static final VPMatchType RANGE_LITERAL = new VPMatchType(3, "RANGE"); //$NON-NLS-1$
	public static final VPMatchType ANY_LITERAL = new VPMatchType(4, "ANY"); //$NON-NLS-1$

	private static final VPMatchType[] VALUES = { EQUALS_LITERAL, LESS_LITERAL, GREATER_LITERAL, RANGE_LITERAL, ANY_LITERAL };

	private final int value;
	private final String literal;

	private VPMatchType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static VPMatchType get(int value) {
		return value >= 0 && value < VALUES.length ? VALUES[value] : VALUES[0];
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return literal;
	}

	public String getLiteral() {
		return literal;
	}

	public String toString() {
		return literal;
	}
}
