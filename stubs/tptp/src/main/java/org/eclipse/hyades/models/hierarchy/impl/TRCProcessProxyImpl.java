/*
 * Stand-in for TPTP's hierarchy model: the implementation of TRCProcessProxy.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.hierarchy.*;

public class TRCProcessProxyImpl extends StubEObject implements TRCProcessProxy {

	public TRCProcessProxyImpl() {
		this(HierarchyModel.TRC_PROCESS_PROXY);
	}

	protected TRCProcessProxyImpl(EClass eClass) {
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

	public int getPid() {
		return getInt("pid");
	}

	public void setPid(int value) {
		set("pid", Integer.valueOf(value));
	}

	public TRCNode getNode() {
		return (TRCNode) get("node");
	}

	public void setNode(TRCNode value) {
		set("node", value);
	}

	public EList getAgentProxies() {
		return list("agentProxies");
	}
}
