/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBErrorBehaviorEnum enumeration. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.errors;

public final class CBErrorBehaviorEnum {

	public static final CBErrorBehaviorEnum CONTINUE_LITERAL = new CBErrorBehaviorEnum(0, "CONTINUE"); //$NON-NLS-1$
	public static final CBErrorBehaviorEnum CONTINUE_LOOP_ITERATION_LITERAL = new CBErrorBehaviorEnum(1, "CONTINUE_LOOP_ITERATION"); //$NON-NLS-1$
	public static final CBErrorBehaviorEnum EXIT_LOOP_LITERAL = new CBErrorBehaviorEnum(2, "EXIT_LOOP"); //$NON-NLS-1$
	public static final CBErrorBehaviorEnum EXIT_SCHEDULE_LITERAL = new CBErrorBehaviorEnum(3, "EXIT_SCHEDULE"); //$NON-NLS-1$
	public static final CBErrorBehaviorEnum EXIT_TEST_LITERAL = new CBErrorBehaviorEnum(4, "EXIT_TEST"); //$NON-NLS-1$
	public static final CBErrorBehaviorEnum EXIT_TRANSACTION_LITERAL = new CBErrorBehaviorEnum(5, "EXIT_TRANSACTION"); //$NON-NLS-1$
	public static final CBErrorBehaviorEnum EXIT_USER_LITERAL = new CBErrorBehaviorEnum(6, "EXIT_USER"); //$NON-NLS-1$

	private static final CBErrorBehaviorEnum[] VALUES = { CONTINUE_LITERAL, CONTINUE_LOOP_ITERATION_LITERAL, EXIT_LOOP_LITERAL, EXIT_SCHEDULE_LITERAL, EXIT_TEST_LITERAL, EXIT_TRANSACTION_LITERAL, EXIT_USER_LITERAL };

	private final int value;
	private final String literal;

	private CBErrorBehaviorEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	/** @return the literal of the value, or the first literal for a value out of range */
	public static CBErrorBehaviorEnum get(int value) {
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
