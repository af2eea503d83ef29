/*
 * Stand-in for TPTP's test profile model: the implementation of TPFTestCase.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class TPFTestCaseImpl extends TPFTestImpl implements TPFTestCase {

	public TPFTestCaseImpl() {
		super(TestprofileModel.TPF_TEST_CASE);
	}

	public TPFTestSuite getTestSuite() {
		return (TPFTestSuite) get("testSuite");
	}
}
