/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBStorageLocation enumeration. Called members only.
 */
package com.ibm.rational.test.common.models.behavior;

public final class CBStorageLocation {

	public static final CBStorageLocation LOCAL_LITERAL = new CBStorageLocation(0, "LOCAL"); //$NON-NLS-1$
	public static final CBStorageLocation USER_LITERAL = new CBStorageLocation(1, "USER"); //$NON-NLS-1$

	private static final CBStorageLocation[] VALUES = { LOCAL_LITERAL, USER_LITERAL };

	private final int value;
	private final String literal;

	private CBStorageLocation(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static CBStorageLocation get(int value) {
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
