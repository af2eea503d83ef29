/*
 * Stand-in for TPTP's trace model: the implementation of TRCObject.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.trace.*;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TRCObjectImpl extends StubEObject implements TRCObject {

	/**
	 * Public here; EMF's generated implementation constructors are protected and reached through
	 * the factory.
	 */
	public TRCObjectImpl() {
		this(TraceModel.TRC_OBJECT);
	}

	protected TRCObjectImpl(EClass eClass) {
		super(eClass);
	}

	public int getId() {
		return getInt("id");
	}

	public void setId(int value) {
		set("id", Integer.valueOf(value));
	}

	public TRCClass getIsA() {
		return (TRCClass) get("isA");
	}

	public void setIsA(TRCClass value) {
		set("isA", value);
	}
}
