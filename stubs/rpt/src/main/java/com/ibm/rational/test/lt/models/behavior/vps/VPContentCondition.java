/*
 * Stand-in, not the real product: the test workbench's behaviour model, the VPContentCondition enumeration. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.vps;

public final class VPContentCondition {

	public static final VPContentCondition CONTAINS_LITERAL = new VPContentCondition(0, "CONTAINS"); //$NON-NLS-1$
	public static final VPContentCondition DOES_NOT_CONTAIN_LITERAL = new VPContentCondition(1, "DOES_NOT_CONTAIN"); //$NON-NLS-1$

	private static final VPContentCondition[] VALUES = { CONTAINS_LITERAL, DOES_NOT_CONTAIN_LITERAL };

	private final int value;
	private final String literal;

	private VPContentCondition(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static VPContentCondition get(int value) {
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
