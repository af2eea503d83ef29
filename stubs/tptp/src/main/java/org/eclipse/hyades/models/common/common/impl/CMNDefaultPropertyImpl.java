/*
 * Stand-in, not the real product: TPTP's common model, the implementation of CMNDefaultProperty.
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.common.common.CMNDefaultProperty;
import org.eclipse.tptp.stub.emf.StubEObject;

public class CMNDefaultPropertyImpl extends StubEObject implements CMNDefaultProperty {

	public CMNDefaultPropertyImpl() {
		this(CommonModel.CMN_DEFAULT_PROPERTY);
	}

	protected CMNDefaultPropertyImpl(EClass eClass) {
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

	public String toString() {
		return getName() + " = " + getValue(); //$NON-NLS-1$
	}
}
