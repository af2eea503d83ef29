/*
 * Stand-in for TPTP's trace model: the implementation of TRCObjectValue.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.trace.*;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TRCObjectValueImpl extends StubEObject implements TRCObjectValue {

	/**
	 * Public here; EMF's generated implementation constructors are protected, used through the
	 * factory.
	 */
	public TRCObjectValueImpl() {
		this(TraceModel.TRC_OBJECT_VALUE);
	}

	protected TRCObjectValueImpl(EClass eClass) {
		super(eClass);
	}

	public String getStringValue() {
		return getString("stringValue");
	}

	public void setStringValue(String value) {
		set("stringValue", value);
	}
}
