/*
 * Stand-in, not the real product: the test workbench's execution kernel. A node of the statistics tree
 * that a run fills.
 */
package com.ibm.rational.test.lt.kernel.statistics;

import com.ibm.rational.test.lt.kernel.statistics.impl.Distribution;
import com.ibm.rational.test.lt.kernel.statistics.impl.StatType;

public interface IStatTree {

	/** the child of this name, made with the given type when it is not there yet */
	IStatTree getStat(String name, StatType type);

	Distribution getDistribution(String name);
}
