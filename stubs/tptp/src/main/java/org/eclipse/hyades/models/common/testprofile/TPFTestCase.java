/*
 * Stand-in for TPTP's test profile model: a test case, held by its test suite.
 */
package org.eclipse.hyades.models.common.testprofile;

public interface TPFTestCase extends TPFTest {
	public TPFTestSuite getTestSuite();
}
