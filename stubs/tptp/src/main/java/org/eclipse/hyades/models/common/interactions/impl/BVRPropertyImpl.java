/*
 * Stand-in for TPTP's common interactions model: the implementation of BVRProperty.
 */
package org.eclipse.hyades.models.common.interactions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.common.interactions.*;

public class BVRPropertyImpl extends StubEObject implements BVRProperty {

	public BVRPropertyImpl() {
		this(InteractionsModel.BVR_PROPERTY);
	}

	protected BVRPropertyImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getValue() {
		return getString("value");
	}

	public void setValue(String value) {
		set("value", value);
	}
}
