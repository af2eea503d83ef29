/*
 * Stand-in, not the real product: the test workbench's behaviour model, the DatapoolAccess enumeration. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

public final class DatapoolAccess {

	public static final DatapoolAccess READ_ONLY_LITERAL = new DatapoolAccess(0, "READ_ONLY"); //$NON-NLS-1$
	public static final DatapoolAccess READ_WRITE_LITERAL = new DatapoolAccess(1, "READ_WRITE"); //$NON-NLS-1$

	private static final DatapoolAccess[] VALUES = { READ_ONLY_LITERAL, READ_WRITE_LITERAL };

	private final int value;
	private final String literal;

	private DatapoolAccess(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static DatapoolAccess get(int value) {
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
