/*
 * Stand-in for the test workbench's launch delegate of a test or schedule run. Running the
 * virtual users is the test workbench's own work, which this stand-in does not do: it reads the
 * test the configuration names, generates a test suite's Java class into its project
 * (TestCodeGeneration), and records the run in the launch (attribute ATTR_RUN_TEST) and in
 * the platform log.
 */
package com.ibm.rational.test.lt.execution.ui.test.rpt.launch;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.launch.configurations.TestLaunchConfigurationFacade;

public class RptLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {

	/** the type of a schedule's test suite */
	public static final String SCHEDULE_TYPE = "com.ibm.rational.test.common.schedule.Schedule"; //$NON-NLS-1$

	/** The launch attribute that holds the URI of the test that was run. */
	public static final String ATTR_RUN_TEST = "com.ibm.rational.test.lt.execution.ui.runTest"; //$NON-NLS-1$

	private static final String PLUGIN_ID = "com.ibm.rational.test.lt.execution.ui"; //$NON-NLS-1$

	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
			throws CoreException {
		TPFTest test = TestLaunchConfigurationFacade.getTest(configuration, new ResourceSetImpl());
		if (test == null) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID,
					"The launch configuration " + configuration.getName() + " names no test that can be read.")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// a performance test runs as the Java class generated from it
		if (test instanceof TPFTestSuite) {
			TestCodeGeneration.generate((TPFTestSuite) test);
		}
		if (launch != null) {
			launch.setAttribute(ATTR_RUN_TEST, EcoreUtil.getURI(test).toString());
		}
		Platform.getLog(RptLaunchConfigurationDelegate.class).log(new Status(IStatus.INFO, PLUGIN_ID, "Run of " //$NON-NLS-1$
				+ test.getName() + " (" + mode + " mode) handed to the test workbench stand-in, which runs no virtual users.")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
