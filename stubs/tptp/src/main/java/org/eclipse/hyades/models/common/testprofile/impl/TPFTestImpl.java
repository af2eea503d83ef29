/*
 * Stand-in for TPTP's test profile model: what test suites and test cases share.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.tptp.stub.emf.StubEObject;

public abstract class TPFTestImpl extends StubEObject implements TPFTest {

	protected TPFTestImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getType() {
		return eClass().getEStructuralFeature("type") == null ? null : getString("type");
	}
}
