/*
 * Stand-in for TPTP's Common Base Event log model: the implementation of CBECommonBaseEvent.
 */
package org.eclipse.hyades.models.cbe.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.tptp.stub.emf.StubModel;

public class CBECommonBaseEventImpl extends StubEObject implements CBECommonBaseEvent {

	public static final StubModel MODEL = new StubModel("cbe", "http:///org/eclipse/hyades/models/cbe.ecore"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final EClass CBE_COMMON_BASE_EVENT = MODEL.eClass("CBECommonBaseEvent", CBECommonBaseEventImpl.class, null); //$NON-NLS-1$
	static {
		// Only these three attributes are registered, unlike TPTP's Common Base Event, which also
		// carries others such as severity and a global instance id.
		MODEL.attribute(CBE_COMMON_BASE_EVENT, "creationTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(CBE_COMMON_BASE_EVENT, "elapsedTime", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(CBE_COMMON_BASE_EVENT, "msg", StubModel.STRING); //$NON-NLS-1$
	}

	public CBECommonBaseEventImpl() {
		super(CBE_COMMON_BASE_EVENT);
	}

	public double getCreationTime() {
		return getDouble("creationTime"); //$NON-NLS-1$
	}

	public void setCreationTime(double value) {
		set("creationTime", Double.valueOf(value)); //$NON-NLS-1$
	}

	public long getElapsedTime() {
		return getLong("elapsedTime"); //$NON-NLS-1$
	}

	public void setElapsedTime(long value) {
		set("elapsedTime", Long.valueOf(value)); //$NON-NLS-1$
	}

	public String getMsg() {
		return getString("msg"); //$NON-NLS-1$
	}

	public void setMsg(String value) {
		set("msg", value); //$NON-NLS-1$
	}
}
