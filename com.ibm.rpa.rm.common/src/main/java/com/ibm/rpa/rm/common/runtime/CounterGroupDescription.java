package com.ibm.rpa.rm.common.runtime;

/**
 * A counter description that stands for a group of counters.
 */
public interface CounterGroupDescription extends CounterDescription {
}
