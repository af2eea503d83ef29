/*
 * Stand-in for TPTP's hierarchy model: the collection mode of an agent (how much of an execution
 * the agent records).
 */
package org.eclipse.hyades.models.hierarchy;

public final class TRCCollectionMode {

	public static final int HEAP_STATISTICS_ONLY = 0;
	public static final int EXECUTION_NO_INSTANCES = 1;
	public static final int EXECUTION_FULL = 2;
	public static final int HEAP_FULL = 3;

	public static final TRCCollectionMode HEAP_STATISTICS_ONLY_LITERAL = new TRCCollectionMode(HEAP_STATISTICS_ONLY, "HEAP_STATISTICS_ONLY"); //$NON-NLS-1$
	public static final TRCCollectionMode EXECUTION_NO_INSTANCES_LITERAL = new TRCCollectionMode(EXECUTION_NO_INSTANCES, "EXECUTION_NO_INSTANCES"); //$NON-NLS-1$
	public static final TRCCollectionMode EXECUTION_FULL_LITERAL = new TRCCollectionMode(EXECUTION_FULL, "EXECUTION_FULL"); //$NON-NLS-1$
	public static final TRCCollectionMode HEAP_FULL_LITERAL = new TRCCollectionMode(HEAP_FULL, "HEAP_FULL"); //$NON-NLS-1$

	private static final TRCCollectionMode[] VALUES = { HEAP_STATISTICS_ONLY_LITERAL, EXECUTION_NO_INSTANCES_LITERAL, EXECUTION_FULL_LITERAL, HEAP_FULL_LITERAL };

	private final int value;
	private final String name;

	private TRCCollectionMode(int value, String name) {
		this.value = value;
		this.name = name;
	}

	/** @return the mode of this value, HEAP_STATISTICS_ONLY for an unknown one */
	public static TRCCollectionMode get(int value) {
		return value >= 0 && value < VALUES.length ? VALUES[value] : HEAP_STATISTICS_ONLY_LITERAL;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
