/*
 * Stand-in for TPTP's query model: the comparisons of a binary expression, by value:
 * 0 &lt;, 1 &gt;, 2 =, 3 &lt;=, 4 &gt;=, 5 !=, 6 LIKE (a pattern with * and ? wildcards).
 */
package org.eclipse.hyades.models.hierarchy.extensions;

public final class RelationalOperators {

	public static final int LT = 0, GT = 1, EQ = 2, LE = 3, GE = 4, NEQ = 5, LIKE = 6;

	private static final String[] NAMES = { "<", ">", "=", "<=", ">=", "!=", "LIKE" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	private static final RelationalOperators[] VALUES = new RelationalOperators[NAMES.length];
	static {
		for (int i = 0; i < VALUES.length; i++)
			VALUES[i] = new RelationalOperators(i);
	}

	private final int value;

	private RelationalOperators(int value) {
		this.value = value;
	}

	/** @return the operator of that value, or null */
	public static RelationalOperators get(int value) {
		return value >= 0 && value < VALUES.length ? VALUES[value] : null;
	}

	public int getValue() {
		return value;
	}

	public String toString() {
		return NAMES[value];
	}
}
