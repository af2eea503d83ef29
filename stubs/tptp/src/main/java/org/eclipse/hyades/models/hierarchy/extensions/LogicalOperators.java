/*
 * Stand-in for TPTP's query model: the operators joining the arguments of a logical expression.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

public final class LogicalOperators {

	public static final LogicalOperators AND_LITERAL = new LogicalOperators(0, "AND"); //$NON-NLS-1$
	public static final LogicalOperators OR_LITERAL = new LogicalOperators(1, "OR"); //$NON-NLS-1$

	private final int value;
	private final String name;

	private LogicalOperators(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public String toString() {
		return name;
	}
}
