/*
 * Stand-in for the test workbench's performance test model: the implementation of LTTest.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;

import org.eclipse.hyades.models.common.facades.behavioral.ITest;
import org.eclipse.tptp.stub.emf.StubEObject;

public class LTTestImpl extends StubEObject implements LTTest {

	public LTTestImpl() {
		super(LttestModel.LT_TEST);
	}

	public boolean isArmEnabled() {
		return getBoolean("armEnabled");
	}

	public void setArmEnabled(boolean value) {
		set("armEnabled", Boolean.valueOf(value));
	}

	public ITest getTest() {
		return eContainer() instanceof ITest ? (ITest) eContainer() : null;
	}
}
