/*
 * Stand-in, not the real product: the test workbench's behaviour model, the SSLProtocol enumeration. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

public final class SSLProtocol {

	public static final SSLProtocol SSLv3_LITERAL = new SSLProtocol(0, "SSLv3"); //$NON-NLS-1$
	public static final SSLProtocol TLSv1_LITERAL = new SSLProtocol(1, "TLSv1"); //$NON-NLS-1$
	public static final SSLProtocol TLSv1_1_LITERAL = new SSLProtocol(2, "TLSv1_1"); //$NON-NLS-1$
	public static final SSLProtocol TLSv1_2_LITERAL = new SSLProtocol(3, "TLSv1_2"); //$NON-NLS-1$
	public static final SSLProtocol TLSv1_3_LITERAL = new SSLProtocol(4, "TLSv1_3"); //$NON-NLS-1$

	private static final SSLProtocol[] VALUES = { SSLv3_LITERAL, TLSv1_LITERAL, TLSv1_1_LITERAL, TLSv1_2_LITERAL, TLSv1_3_LITERAL };

	private final int value;
	private final String literal;

	private SSLProtocol(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static SSLProtocol get(int value) {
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
