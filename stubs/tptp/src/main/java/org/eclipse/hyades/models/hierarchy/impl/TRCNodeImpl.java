/*
 * Stand-in for TPTP's hierarchy model: the implementation of TRCNode.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.hierarchy.*;

public class TRCNodeImpl extends StubEObject implements TRCNode {

	public TRCNodeImpl() {
		this(HierarchyModel.TRC_NODE);
	}

	protected TRCNodeImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getIpAddress() {
		return getString("ipAddress");
	}

	public void setIpAddress(String value) {
		set("ipAddress", value);
	}

	public TRCMonitor getMonitor() {
		return (TRCMonitor) get("monitor");
	}

	public void setMonitor(TRCMonitor value) {
		set("monitor", value);
	}

	public EList getProcessProxies() {
		return list("processProxies");
	}

	public int getPort() {
		return getInt("port");
	}

	public void setPort(int value) {
		set("port", Integer.valueOf(value));
	}

	public String getRuntimeId() {
		return getString("runtimeId");
	}

	public void setRuntimeId(String value) {
		set("runtimeId", value);
	}

	public int getTimezone() {
		return getInt("timezone");
	}

	public void setTimezone(int value) {
		set("timezone", Integer.valueOf(value));
	}

	public double getDeltaTime() {
		return getDouble("deltaTime");
	}

	public void setDeltaTime(double value) {
		set("deltaTime", Double.valueOf(value));
	}
}
