/*
 * Stand-in for the test workbench's stats API: how a counter's observations are aggregated.
 */
package com.ibm.rational.test.lt.execution.stats.descriptor.definition;

public enum AggregationType {
	/** Numeric observations, aggregated as count, min, max and mean over a range. */
	VALUE_RANGE,
	/** Text observations, kept as they are. */
	TEXT_NONE
}
