/*
 * Stand-in, not the real product: the test workbench's behaviour model, the DatapoolReadType enumeration. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

public final class DatapoolReadType {

	public static final DatapoolReadType SEQUENTIAL_LITERAL = new DatapoolReadType(0, "SEQUENTIAL"); //$NON-NLS-1$
	public static final DatapoolReadType RANDOM_LITERAL = new DatapoolReadType(1, "RANDOM"); //$NON-NLS-1$
	public static final DatapoolReadType SHUFFLE_LITERAL = new DatapoolReadType(2, "SHUFFLE"); //$NON-NLS-1$

	private static final DatapoolReadType[] VALUES = { SEQUENTIAL_LITERAL, RANDOM_LITERAL, SHUFFLE_LITERAL };

	private final int value;
	private final String literal;

	private DatapoolReadType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static DatapoolReadType get(int value) {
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
