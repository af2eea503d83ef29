/*
 * Stand-in for TPTP's test profile model: a test (suite or case), kept in a .testsuite file.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.facades.behavioral.ITest;

public interface TPFTest extends EObject, ITest {
	public void setName(String value);

	/** @return the kind of test (for suites, e.g. com.ibm.rational.test.lt.lttest), or null */
	public String getType();
}
