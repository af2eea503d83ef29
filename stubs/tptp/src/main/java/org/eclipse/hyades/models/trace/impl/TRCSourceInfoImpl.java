/*
 * Stand-in for TPTP's trace model: the implementation of TRCSourceInfo.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.trace.*;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TRCSourceInfoImpl extends StubEObject implements TRCSourceInfo {

	/**
	 * Public here; EMF's generated implementation constructors are protected, used through the
	 * factory.
	 */
	public TRCSourceInfoImpl() {
		this(TraceModel.TRC_SOURCE_INFO);
	}

	protected TRCSourceInfoImpl(EClass eClass) {
		super(eClass);
	}

	public String getLocation() {
		return getString("location");
	}

	public void setLocation(String value) {
		set("location", value);
	}
}
