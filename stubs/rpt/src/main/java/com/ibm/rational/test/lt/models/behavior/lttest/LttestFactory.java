/*
 * Stand-in for the test workbench's performance test model factory.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

import com.ibm.rational.test.lt.models.behavior.lttest.impl.LTTestImpl;

import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class LttestFactory {

	public static final LttestFactory eINSTANCE = new LttestFactory();

	protected LttestFactory() {
	}

	/**
	 * @return the performance test kept in the test suite; a suite that has none gets a new one
	 */
	public LTTest createLTTest(ITestSuite testSuite) {
		if (testSuite instanceof TPFTestSuite) {
			TPFTestSuite suite = (TPFTestSuite) testSuite;
			if (!(suite.getBehavior() instanceof LTTest)) {
				suite.setBehavior(new LTTestImpl());
			}
			return (LTTest) suite.getBehavior();
		}
		return new LTTestImpl();
	}

	/**
	 * @return the performance test kept in the test suite, or null when it holds none
	 */
	public LTTest loadLTTest(ITestSuite testSuite) {
		if (testSuite instanceof TPFTestSuite && ((TPFTestSuite) testSuite).getBehavior() instanceof LTTest) {
			return (LTTest) ((TPFTestSuite) testSuite).getBehavior();
		}
		return null;
	}
}
