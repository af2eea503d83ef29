/*
 * Stand-in for the test workbench's common behaviour model: the behaviour of a test, which
 * belongs to the TPTP test it is kept in.
 */
package com.ibm.rational.test.common.models.behavior;

import org.eclipse.hyades.models.common.facades.behavioral.ITest;

public interface CBTest {
	/** @return the test this behaviour belongs to */
	public ITest getTest();
}
