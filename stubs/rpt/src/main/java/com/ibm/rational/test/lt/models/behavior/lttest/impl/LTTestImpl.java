/*
 * Stand-in for the test workbench's performance test model: the implementation of LTTest.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.lttest.LTResources;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;

import org.eclipse.hyades.models.common.facades.behavioral.ITest;
import org.eclipse.emf.common.util.EList;

public class LTTestImpl extends CBActionElementImpl implements LTTest {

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

	public String getType() {
		return LTTest.class.getName();
	}

	public EList getElements() {
		return list("elements"); //$NON-NLS-1$
	}

	public EList getDatapools() {
		return list("datapools"); //$NON-NLS-1$
	}

	public EList getOptions() {
		return list("options"); //$NON-NLS-1$
	}

	/** A test without resources gets empty ones. */
	public LTResources getResources() {
		if (get("resources") == null) //$NON-NLS-1$
			set("resources", new LTResourcesImpl()); //$NON-NLS-1$
		return (LTResources) get("resources"); //$NON-NLS-1$
	}

	public EList getFeatures() {
		return list("features"); //$NON-NLS-1$
	}

	public void unload() {
		if (eResource() != null)
			eResource().unload();
	}
}
