/*
 * Stand-in, not the real product: the test workbench's behaviour model, the LTOperator enumeration. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common;

public final class LTOperator {

	public static final LTOperator EQUAL_LITERAL = new LTOperator(0, "EQUAL"); //$NON-NLS-1$
	public static final LTOperator NOT_EQUAL_LITERAL = new LTOperator(1, "NOT_EQUAL"); //$NON-NLS-1$
	public static final LTOperator GREATER_LITERAL = new LTOperator(2, "GREATER"); //$NON-NLS-1$
	public static final LTOperator GREATER_EQUAL_LITERAL = new LTOperator(3, "GREATER_EQUAL"); //$NON-NLS-1$
	public static final LTOperator LESS_LITERAL = new LTOperator(4, "LESS"); //$NON-NLS-1$
	public static final LTOperator LESS_EQUAL_LITERAL = new LTOperator(5, "LESS_EQUAL"); //$NON-NLS-1$
	public static final LTOperator CONTAINS_LITERAL = new LTOperator(6, "CONTAINS"); //$NON-NLS-1$
	public static final LTOperator STARTS_WITH_LITERAL = new LTOperator(7, "STARTS_WITH"); //$NON-NLS-1$

	private static final LTOperator[] VALUES = { EQUAL_LITERAL, NOT_EQUAL_LITERAL, GREATER_LITERAL, GREATER_EQUAL_LITERAL, LESS_LITERAL, LESS_EQUAL_LITERAL, CONTAINS_LITERAL, STARTS_WITH_LITERAL };

	private final int value;
	private final String literal;

	private LTOperator(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static LTOperator get(int value) {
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
