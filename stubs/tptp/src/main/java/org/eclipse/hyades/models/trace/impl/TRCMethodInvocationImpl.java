/*
 * Stand-in for TPTP's trace model: the implementation of TRCMethodInvocation.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.trace.*;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TRCMethodInvocationImpl extends StubEObject implements TRCMethodInvocation {

	/**
	 * Public here so callers can build the object directly; EMF's generated implementation classes
	 * keep a protected no-argument constructor and are created through the model's factory.
	 */
	public TRCMethodInvocationImpl() {
		this(TraceModel.TRC_METHOD_INVOCATION);
	}

	protected TRCMethodInvocationImpl(EClass eClass) {
		super(eClass);
	}

	public double getEntryTime() {
		return getDouble("entryTime");
	}

	public void setEntryTime(double value) {
		set("entryTime", Double.valueOf(value));
	}

	public double getExitTime() {
		return getDouble("exitTime");
	}

	public void setExitTime(double value) {
		set("exitTime", Double.valueOf(value));
	}

	public int getStackDepth() {
		return getInt("stackDepth");
	}

	public void setStackDepth(int value) {
		set("stackDepth", Integer.valueOf(value));
	}

	public int getCallerLineNo() {
		return getInt("callerLineNo");
	}

	public void setCallerLineNo(int value) {
		set("callerLineNo", Integer.valueOf(value));
	}

	public long getTicket() {
		return getLong("ticket");
	}

	public void setTicket(long value) {
		set("ticket", Long.valueOf(value));
	}

	public TRCProcess getProcess() {
		return (TRCProcess) get("process");
	}

	public void setProcess(TRCProcess value) {
		set("process", value);
	}

	public TRCThread getThread() {
		return (TRCThread) get("thread");
	}

	public void setThread(TRCThread value) {
		set("thread", value);
	}

	public TRCMethod getMethod() {
		return (TRCMethod) get("method");
	}

	public void setMethod(TRCMethod value) {
		set("method", value);
	}

	public TRCMethodInvocation getInvokedBy() {
		return (TRCMethodInvocation) get("invokedBy");
	}

	public void setInvokedBy(TRCMethodInvocation value) {
		set("invokedBy", value);
	}

	public EList getInvokes() {
		return list("invokes");
	}
}
