/*
 * Stand-in for the test workbench's stats API: a non-negative long observation.
 */
package com.ibm.rational.test.lt.execution.stats.store.value;

public class PositiveLongValue extends Value {

	static final String KIND = "long"; //$NON-NLS-1$

	private final long value;

	/**
	 * @throws IllegalArgumentException if value is negative
	 */
	public PositiveLongValue(long value) {
		if (value < 0) {
			throw new IllegalArgumentException("Negative value: " + value); //$NON-NLS-1$
		}
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	@Override
	public String toText() {
		return KIND + ':' + value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PositiveLongValue && ((PositiveLongValue) o).value == value;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(value);
	}
}
