/*
 * Stand-in for TPTP's test profile model factory.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.hyades.models.common.testprofile.impl.TPFDeploymentImpl;
import org.eclipse.hyades.models.common.testprofile.impl.TPFTestCaseImpl;
import org.eclipse.hyades.models.common.testprofile.impl.TPFTestSuiteImpl;

/**
 * Not an EMF EFactory, unlike TPTP's generated factory interface.
 */
public class Common_TestprofileFactory {

	public static final Common_TestprofileFactory eINSTANCE = new Common_TestprofileFactory();

	protected Common_TestprofileFactory() {
	}

	public TPFTestSuite createTPFTestSuite() {
		return new TPFTestSuiteImpl();
	}

	public TPFTestCase createTPFTestCase() {
		return new TPFTestCaseImpl();
	}

	public TPFDeployment createTPFDeployment() {
		return new TPFDeploymentImpl();
	}
}
