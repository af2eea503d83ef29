/*
 * Stand-in for the test workbench's performance test model: the behaviour of a performance test
 * (test suite type com.ibm.rational.test.lt.lttest), kept in its test suite. Of what the test does
 * it holds whether its requests carry ARM correlators.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

import com.ibm.rational.test.common.models.behavior.CBTest;

import org.eclipse.emf.ecore.EObject;

public interface LTTest extends CBTest, EObject {
	public boolean isArmEnabled();

	public void setArmEnabled(boolean value);
}
