/*
 * Stand-in for TPTP's test profile model: a test suite of a type (the test kind), with its test
 * cases and the behaviour model its test tool keeps in it.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

public interface TPFTestSuite extends TPFTest, ITestSuite {
	public void setType(String value);

	/** @return the TPFTestCase elements */
	public EList getTestCases();

	/** @return the model of what the suite does, as its test tool keeps it, or null */
	public EObject getBehavior();

	public void setBehavior(EObject value);
}
