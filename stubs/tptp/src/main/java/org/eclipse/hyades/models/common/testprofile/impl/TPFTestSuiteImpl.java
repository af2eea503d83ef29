/*
 * Stand-in for TPTP's test profile model: the implementation of TPFTestSuite.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class TPFTestSuiteImpl extends TPFTestImpl implements TPFTestSuite {

	public TPFTestSuiteImpl() {
		super(TestprofileModel.TPF_TEST_SUITE);
	}

	public String getType() {
		return getString("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	/** A suite without an id gets a new one. */
	public String getId() {
		if (getString("id") == null) //$NON-NLS-1$
			set("id", org.eclipse.emf.ecore.util.EcoreUtil.generateUUID()); //$NON-NLS-1$
		return getString("id"); //$NON-NLS-1$
	}

	public EList getTestCases() {
		return list("testCases");
	}

	public EObject getBehavior() {
		return (EObject) get("behavior");
	}

	public void setBehavior(EObject value) {
		set("behavior", value);
	}
}
