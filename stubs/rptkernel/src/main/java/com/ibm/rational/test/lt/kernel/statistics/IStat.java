/*
 * Stand-in, not the real product: the test workbench's execution kernel. A statistic that takes data
 * points (count, sum, minimum, maximum).
 */
package com.ibm.rational.test.lt.kernel.statistics;

public interface IStat extends IStatTree {

	void submitDataPoint(long value);
}
