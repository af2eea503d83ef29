/*
 * Stand-in, not the real product: the test workbench's execution kernel. A counter.
 */
package com.ibm.rational.test.lt.kernel.statistics;

public interface IScalar extends IStatTree {

	void increment(long by);
}
