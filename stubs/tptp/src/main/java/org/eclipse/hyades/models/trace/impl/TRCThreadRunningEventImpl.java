/*
 * Stand-in for TPTP's trace model: the implementation of TRCThreadRunningEvent.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.trace.*;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TRCThreadRunningEventImpl extends StubEObject implements TRCThreadRunningEvent {

	/**
	 * Public here; EMF's generated implementation constructors are protected and reached through
	 * the factory.
	 */
	public TRCThreadRunningEventImpl() {
		this(TraceModel.TRC_THREAD_RUNNING_EVENT);
	}

	protected TRCThreadRunningEventImpl(EClass eClass) {
		super(eClass);
	}

	public double getTime() {
		return getDouble("time");
	}

	public void setTime(double value) {
		set("time", Double.valueOf(value));
	}

	public TRCThread getThread() {
		return (TRCThread) get("thread");
	}

	public void setThread(TRCThread value) {
		set("thread", value);
	}
}
