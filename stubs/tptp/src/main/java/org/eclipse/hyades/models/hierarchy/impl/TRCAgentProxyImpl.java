/*
 * Stand-in for TPTP's hierarchy model: the implementation of TRCAgentProxy.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.hierarchy.*;

public class TRCAgentProxyImpl extends StubEObject implements TRCAgentProxy {

	public TRCAgentProxyImpl() {
		this(HierarchyModel.TRC_AGENT_PROXY);
	}

	protected TRCAgentProxyImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getType() {
		return getString("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public String getRuntimeId() {
		return getString("runtimeId");
	}

	public void setRuntimeId(String value) {
		set("runtimeId", value);
	}

	public double getStartTime() {
		return getDouble("startTime");
	}

	public void setStartTime(double value) {
		set("startTime", Double.valueOf(value));
	}

	public boolean isMonitored() {
		return getBoolean("monitored");
	}

	public void setMonitored(boolean value) {
		set("monitored", Boolean.valueOf(value));
	}

	public TRCProcessProxy getProcessProxy() {
		return (TRCProcessProxy) get("processProxy");
	}

	public void setProcessProxy(TRCProcessProxy value) {
		set("processProxy", value);
	}

	public TRCAgent getAgent() {
		return (TRCAgent) get("agent");
	}

	public void setAgent(TRCAgent value) {
		set("agent", value);
	}

	public EList getConfigurations() {
		return list("configurations");
	}
	public TRCCollectionMode getCollectionMode() {
		return TRCCollectionMode.get(getInt("collectionMode"));
	}

	/**
	 * A null mode throws NullPointerException at value.getValue(), unlike TPTP's EMF-generated
	 * setter, which stores the attribute's default literal when given null.
	 */
	public void setCollectionMode(TRCCollectionMode value) {
		set("collectionMode", new Integer(value.getValue()));
	}

	public boolean isActive() {
		return getBoolean("active");
	}

	public void setActive(boolean value) {
		set("active", Boolean.valueOf(value));
	}

	public boolean isAttached() {
		return getBoolean("attached");
	}

	public void setAttached(boolean value) {
		set("attached", Boolean.valueOf(value));
	}

	public boolean isCollectionData() {
		return getBoolean("collectionData");
	}

	public void setCollectionData(boolean value) {
		set("collectionData", Boolean.valueOf(value));
	}

	public double getStopTime() {
		return getDouble("stopTime");
	}

	public void setStopTime(double value) {
		set("stopTime", Double.valueOf(value));
	}
}
