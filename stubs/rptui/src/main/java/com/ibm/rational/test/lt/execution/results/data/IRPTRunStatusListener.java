/*
 * Stand-in, not the real product: a listener to the status of a test run, told by the run's
 * statistical model facade.
 */
package com.ibm.rational.test.lt.execution.results.data;

public interface IRPTRunStatusListener {
	public boolean isEnabled();

	public void setFacade(IStatModelFacade facade);

	/** @param currentStatus 0 when the run starts, 1 when it ends, 7 when its test log is created */
	public void statusChanged(int currentStatus);
}
