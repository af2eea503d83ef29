/*
 * Stand-in, not the real product: the test workbench's behaviour model, the SyncPointReleaseType enumeration. Called members only.
 */
package com.ibm.rational.test.common.models.behavior;

public final class SyncPointReleaseType {

	public static final SyncPointReleaseType TOGETHER_LITERAL = new SyncPointReleaseType(0, "TOGETHER"); //$NON-NLS-1$
	public static final SyncPointReleaseType STAGGERED_LITERAL = new SyncPointReleaseType(1, "STAGGERED"); //$NON-NLS-1$

	private static final SyncPointReleaseType[] VALUES = { TOGETHER_LITERAL, STAGGERED_LITERAL };

	private final int value;
	private final String literal;

	private SyncPointReleaseType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static SyncPointReleaseType get(int value) {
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
