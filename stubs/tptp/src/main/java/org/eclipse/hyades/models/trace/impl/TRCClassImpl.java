/*
 * Stand-in for TPTP's trace model: the implementation of TRCClass.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;
import org.eclipse.hyades.models.trace.*;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TRCClassImpl extends StubEObject implements TRCClass {

	public TRCClassImpl() {
		this(TraceModel.TRC_CLASS);
	}

	protected TRCClassImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public int getId() {
		return getInt("id");
	}

	public void setId(int value) {
		set("id", Integer.valueOf(value));
	}

	public int getLineNo() {
		return getInt("lineNo");
	}

	public void setLineNo(int value) {
		set("lineNo", Integer.valueOf(value));
	}

	public int getLineCount() {
		return getInt("lineCount");
	}

	public void setLineCount(int value) {
		set("lineCount", Integer.valueOf(value));
	}

	public double getLoadTime() {
		return getDouble("loadTime");
	}

	public void setLoadTime(double value) {
		set("loadTime", Double.valueOf(value));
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

	public TRCThread getLoadedBy() {
		return (TRCThread) get("loadedBy");
	}

	public void setLoadedBy(TRCThread value) {
		set("loadedBy", value);
	}

	public TRCSourceInfo getSourceInfo() {
		return (TRCSourceInfo) get("sourceInfo");
	}

	public void setSourceInfo(TRCSourceInfo value) {
		set("sourceInfo", value);
	}

	public EList getAnnotations() {
		return list("annotations");
	}

	public TRCPackage getPackage() {
		return (TRCPackage) get("package");
	}

	public void setPackage(TRCPackage value) {
		set("package", value);
	}

	public EList getMethods() {
		return list("methods");
	}
}
