/*
 * Stand-in, not the real product: the test workbench's behaviour model, the UninitializedErrorType enumeration. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

public final class UninitializedErrorType {

	public static final UninitializedErrorType NONE_LITERAL = new UninitializedErrorType(0, "NONE"); //$NON-NLS-1$
	public static final UninitializedErrorType WARNING_LITERAL = new UninitializedErrorType(1, "WARNING"); //$NON-NLS-1$
	public static final UninitializedErrorType ERROR_LITERAL = new UninitializedErrorType(2, "ERROR"); //$NON-NLS-1$

	private static final UninitializedErrorType[] VALUES = { NONE_LITERAL, WARNING_LITERAL, ERROR_LITERAL };

	private final int value;
	private final String literal;

	private UninitializedErrorType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static UninitializedErrorType get(int value) {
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
