/*
 * Stand-in for TPTP's trace model: the implementation of TRCPackage.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;
import org.eclipse.hyades.models.trace.*;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TRCPackageImpl extends StubEObject implements TRCPackage {

	/**
	 * Public here so callers can build the object directly; EMF's generated implementation classes
	 * keep a protected no-argument constructor and are created through the model's factory.
	 */
	public TRCPackageImpl() {
		this(TraceModel.TRC_PACKAGE);
	}

	protected TRCPackageImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public double getBaseTime() {
		return getDouble("baseTime");
	}

	public void setBaseTime(double value) {
		set("baseTime", Double.valueOf(value));
	}

	public double getCumulativeTime() {
		return getDouble("cumulativeTime");
	}

	public void setCumulativeTime(double value) {
		set("cumulativeTime", Double.valueOf(value));
	}

	public int getCalls() {
		return getInt("calls");
	}

	public void setCalls(int value) {
		set("calls", Integer.valueOf(value));
	}

	public double getInheritedBaseTime() {
		return getDouble("inheritedBaseTime");
	}

	public void setInheritedBaseTime(double value) {
		set("inheritedBaseTime", Double.valueOf(value));
	}

	public double getInheritedCumulativeTime() {
		return getDouble("inheritedCumulativeTime");
	}

	public void setInheritedCumulativeTime(double value) {
		set("inheritedCumulativeTime", Double.valueOf(value));
	}

	public int getInheritedCalls() {
		return getInt("inheritedCalls");
	}

	public void setInheritedCalls(int value) {
		set("inheritedCalls", Integer.valueOf(value));
	}

	public EList getAnnotations() {
		return list("annotations");
	}

	public TRCProcess getProcess() {
		return (TRCProcess) get("process");
	}

	public void setProcess(TRCProcess value) {
		set("process", value);
	}

	public EList getClasses() {
		return list("classes");
	}
}
