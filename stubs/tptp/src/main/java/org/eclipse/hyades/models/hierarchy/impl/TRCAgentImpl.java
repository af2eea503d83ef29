/*
 * Stand-in for TPTP's hierarchy model: the implementation of TRCAgent.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.hierarchy.*;

public class TRCAgentImpl extends StubEObject implements TRCAgent {

	public TRCAgentImpl() {
		this(HierarchyModel.TRC_AGENT);
	}

	protected TRCAgentImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getRuntimeId() {
		return getString("runtimeId");
	}

	public void setRuntimeId(String value) {
		set("runtimeId", value);
	}

	public TRCAgentProxy getAgentProxy() {
		return (TRCAgentProxy) get("agentProxy");
	}

	public void setAgentProxy(TRCAgentProxy value) {
		set("agentProxy", value);
	}

	public EObject getProcess() {
		return (EObject) get("process");
	}

	public void setProcess(EObject value) {
		set("process", value);
	}

	public EList getDescriptor() {
		return list("descriptor");
	}

	public String getType() {
		return getString("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public double getStartTime() {
		return getDouble("startTime");
	}

	public void setStartTime(double value) {
		set("startTime", Double.valueOf(value));
	}

	public TRCCollectionMode getCollectionMode() {
		return TRCCollectionMode.get(getInt("collectionMode"));
	}

	/**
	 * A null mode throws NullPointerException here at value.getValue(), whereas an EMF-generated
	 * enum setter such as TPTP's stores the attribute's default literal for null.
	 */
	public void setCollectionMode(TRCCollectionMode value) {
		set("collectionMode", Integer.valueOf(value.getValue()));
	}

	public EList getDefaultEvents() {
		return list("defaultEvents");
	}
}
