/*
 * Stand-in for TPTP's trace model: the implementation of TRCThread.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.trace.*;

public class TRCThreadImpl extends StubEObject implements TRCThread {

	/**
	 * Public here so callers can build the object directly; EMF's generated implementation classes
	 * keep this constructor protected and use the factory.
	 */
	public TRCThreadImpl() {
		this(TraceModel.TRC_THREAD);
	}

	protected TRCThreadImpl(EClass eClass) {
		super(eClass);
	}

	public int getId() {
		return getInt("id");
	}

	public void setId(int value) {
		set("id", Integer.valueOf(value));
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getGroupName() {
		return getString("groupName");
	}

	public void setGroupName(String value) {
		set("groupName", value);
	}

	public TRCProcess getProcess() {
		return (TRCProcess) get("process");
	}

	public void setProcess(TRCProcess value) {
		set("process", value);
	}

	public double getStartTime() {
		return getDouble("startTime");
	}

	public void setStartTime(double value) {
		set("startTime", Double.valueOf(value));
	}

	public double getStopTime() {
		return getDouble("stopTime");
	}

	public void setStopTime(double value) {
		set("stopTime", Double.valueOf(value));
	}

	public int getMaxStackDepth() {
		return getInt("maxStackDepth");
	}

	public void setMaxStackDepth(int value) {
		set("maxStackDepth", Integer.valueOf(value));
	}

	public EList getInitialInvocations() {
		return list("initialInvocations");
	}

	public EList getThreadEvents() {
		return list("threadEvents");
	}
}
