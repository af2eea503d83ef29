/*
 * Stand-in for the test workbench's facade of the launch configurations its run shortcuts make:
 * the test to run, and whether the run makes a deployment of its own.
 */
package com.ibm.rational.test.lt.execution.ui.test.rpt.launch;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.launch.configurations.TestLaunchConfigurationFacade;

public class RunTestShortcutConfigurationFacade {

	public static final String ATTR_CREATE_DEPLOYMENT = "com.ibm.rational.test.lt.execution.ui.createDeployment"; //$NON-NLS-1$

	public static void setTest(ILaunchConfigurationWorkingCopy configuration, TPFTestSuite test) {
		TestLaunchConfigurationFacade.setTest(configuration, test);
	}

	public static void setCreateDeployment(ILaunchConfigurationWorkingCopy configuration, boolean create) {
		configuration.setAttribute(ATTR_CREATE_DEPLOYMENT, create);
	}
}
