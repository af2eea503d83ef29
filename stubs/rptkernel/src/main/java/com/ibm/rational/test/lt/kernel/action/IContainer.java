/*
 * Stand-in, not the real product: the test workbench's execution kernel. An action that runs
 * child actions in order.
 */
package com.ibm.rational.test.lt.kernel.action;

import com.ibm.rational.test.lt.kernel.IDataArea;
import com.ibm.rational.test.lt.kernel.engine.impl.VirtualUser;
import com.ibm.rational.test.lt.kernel.statistics.IStatTree;

public interface IContainer extends IKAction {

	void add(IKAction action);

	/** the history id of this container's start event, or null before it started */
	String getStartHistoryId();

	String nextHistoryId();

	IDataArea findDataArea(String name);

	void registerChildVerdict(int verdict);

	IStatTree getStatTree();

	/** the think time to wait for a nominal one, as the schedule's think-time settings make it */
	long getThinkActual(long nominal, VirtualUser vu);
}
