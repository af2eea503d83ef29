/*
 * Stand-in, not the real product: the test workbench's execution kernel. A range statistic kept as
 * a distribution of its data points.
 */
package com.ibm.rational.test.lt.kernel.statistics.impl;

public class Distribution extends StatTree {

	public Distribution() {
		super(StatType.DISTRIBUTION);
	}
}
