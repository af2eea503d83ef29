/*
 * Stand-in for TPTP's HTTP test launch configuration facade: the test of a launch configuration
 * when it is an HTTP test.
 */
package org.eclipse.hyades.test.http.internal.launch;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.launch.configurations.TestLaunchConfigurationFacade;

public class HttpTestLaunchConfigurationFacade {

	/** The type of the test suites that TPTP's HTTP recorder makes. */
	public static final String HTTP_TEST_TYPE = "org.eclipse.hyades.test.http.junit.testSuite"; //$NON-NLS-1$

	/** @return the configuration's test if it is an HTTP test suite, else null */
	public static TPFTest getTest(ILaunchConfiguration configuration, ResourceSet resourceSet) throws CoreException {
		TPFTest test = TestLaunchConfigurationFacade.getTest(configuration, resourceSet);
		if (test instanceof TPFTestSuite && HTTP_TEST_TYPE.equals(((TPFTestSuite) test).getType())) {
			return test;
		}
		return null;
	}
}
