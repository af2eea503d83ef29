/*
 * Stand-in for TPTP's trace model: the implementation of TRCMethod.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;
import org.eclipse.hyades.models.trace.*;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TRCMethodImpl extends StubEObject implements TRCMethod {

	public TRCMethodImpl() {
		this(TraceModel.TRC_METHOD);
	}

	protected TRCMethodImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getSignature() {
		return getString("signature");
	}

	public void setSignature(String value) {
		set("signature", value);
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

	public int getModifier() {
		return getInt("modifier");
	}

	public void setModifier(int value) {
		set("modifier", Integer.valueOf(value));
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

	public double getTotalCpuTime() {
		return getDouble("totalCpuTime");
	}

	public void setTotalCpuTime(double value) {
		set("totalCpuTime", Double.valueOf(value));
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

	public TRCClass getDefiningClass() {
		return (TRCClass) get("definingClass");
	}

	public void setDefiningClass(TRCClass value) {
		set("definingClass", value);
	}

	public EList getInvocations() {
		return list("invocations");
	}
}
