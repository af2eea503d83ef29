/*
 * Stand-in for the test workbench's test-running state (extension point
 * com.ibm.rational.test.lt.execution.ui.isTestRunning): this workbench runs no tests of virtual
 * users, so none is running.
 */
package com.ibm.rational.test.lt.execution.ui;

public class TestRunState
{
	public Boolean isTestRunning()
	{
		return Boolean.FALSE;
	}
}
