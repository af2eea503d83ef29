/*
 * Stand-in for TPTP's hierarchy model: the implementation of CorrelationContainerProxy.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.hierarchy.*;

public class CorrelationContainerProxyImpl extends StubEObject implements CorrelationContainerProxy {

	public CorrelationContainerProxyImpl() {
		this(HierarchyModel.CORRELATION_CONTAINER_PROXY);
	}

	protected CorrelationContainerProxyImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getCorrelatedAgents() {
		return list("correlatedAgents");
	}
}
