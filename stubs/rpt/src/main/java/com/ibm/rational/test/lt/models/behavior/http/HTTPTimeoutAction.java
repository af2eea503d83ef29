/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPTimeoutAction enumeration. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

public final class HTTPTimeoutAction {

	public static final HTTPTimeoutAction CONTINUE_LITERAL = new HTTPTimeoutAction(0, "CONTINUE"); //$NON-NLS-1$
	public static final HTTPTimeoutAction RETRY_LITERAL = new HTTPTimeoutAction(1, "RETRY"); //$NON-NLS-1$

	private static final HTTPTimeoutAction[] VALUES = { CONTINUE_LITERAL, RETRY_LITERAL };

	private final int value;
	private final String literal;

	private HTTPTimeoutAction(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static HTTPTimeoutAction get(int value) {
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
