/*
 * Stand-in, not the real product: the test workbench's execution kernel. The kinds of statistics
 * nodes.
 */
package com.ibm.rational.test.lt.kernel.statistics.impl;

public enum StatType {
	STRUCTURE, SCALAR, RANGE, DISTRIBUTION
}
