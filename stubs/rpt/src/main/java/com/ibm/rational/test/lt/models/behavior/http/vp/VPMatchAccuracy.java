/*
 * Stand-in, not the real product: the test workbench's behaviour model, the VPMatchAccuracy enumeration. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.vp;

public final class VPMatchAccuracy {

	public static final VPMatchAccuracy EXACT_LITERAL = new VPMatchAccuracy(0, "EXACT"); //$NON-NLS-1$
	public static final VPMatchAccuracy RELAXED_LITERAL = new VPMatchAccuracy(1, "RELAXED"); //$NON-NLS-1$

	private static final VPMatchAccuracy[] VALUES = { EXACT_LITERAL, RELAXED_LITERAL };

	private final int value;
	private final String literal;

	private VPMatchAccuracy(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static VPMatchAccuracy get(int value) {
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
