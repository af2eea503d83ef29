/*
 * Stand-in for the test workbench's tab of a schedule launch that chooses the schedule: the
 * workspace's test suites of the schedule type (a schedule's hosts are in its user groups, so
 * there is no deployment to choose).
 */
package com.ibm.rational.test.lt.execution.ui.test.rpt.launch.tabs;

import org.eclipse.hyades.test.ui.internal.launch.tabs.TestAndDeploymentTab;

public class LoadScheduleTab extends TestAndDeploymentTab {

	public LoadScheduleTab(String mode, String testType) {
		super(mode, testType);
	}

	protected boolean hasDeployment() {
		return false;
	}

	public String getName() {
		return "Schedule"; //$NON-NLS-1$
	}
}
