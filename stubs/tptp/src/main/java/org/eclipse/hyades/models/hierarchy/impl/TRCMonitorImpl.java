/*
 * Stand-in for TPTP's hierarchy model: the implementation of TRCMonitor.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.hierarchy.*;

public class TRCMonitorImpl extends StubEObject implements TRCMonitor {

	public TRCMonitorImpl() {
		this(HierarchyModel.TRC_MONITOR);
	}

	protected TRCMonitorImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getNodes() {
		return list("nodes");
	}

	public EList getCorrelationContainerProxies() {
		return list("correlationContainerProxies");
	}
}
