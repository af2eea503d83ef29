/*
 * Stand-in for the test workbench's performance test model: the behaviour of a performance test
 * (test suite type com.ibm.rational.test.lt.lttest), kept in its test suite. Of what the test does
 * it holds whether its requests carry ARM correlators.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBBlock;
import com.ibm.rational.test.common.models.behavior.CBTest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface LTTest extends CBTest, EObject, CBActionElement, CBBlock {
	public boolean isArmEnabled();

	public void setArmEnabled(boolean value);

	/** @return the Datapool elements */
	public EList getDatapools();

	/** @return the Option elements (protocol options such as HTTPOptions) */
	public EList getOptions();

	public LTResources getResources();

	/** @return the LTFeature elements: the protocol features the test uses */
	public EList getFeatures();

	/** Unloads the resource the test is kept in. */
	public void unload();
}
