/*
 * Stand-in for TPTP's statistical model: the implementation of SDDescriptor.
 */
package org.eclipse.hyades.model.statistical.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.model.statistical.*;

/**
 * Keeps each feature under its name through StubEObject rather than in the generated fields of
 * TPTP's EMF implementation.
 */
public class SDDescriptorImpl extends StubEObject implements SDDescriptor {

	public SDDescriptorImpl() {
		this(StatisticalModel.SD_DESCRIPTOR);
	}

	protected SDDescriptorImpl(EClass eClass) {
		super(eClass);
	}

	public String getId() {
		return getString("id");
	}

	public void setId(String value) {
		set("id", value);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public SDDescriptor getParent() {
		return (SDDescriptor) get("parent");
	}

	public void setParent(SDDescriptor value) {
		set("parent", value);
	}

	public EList getChildren() {
		return list("children");
	}

	public String getDescription() {
		return getString("description");
	}

	public void setDescription(String value) {
		set("description", value);
	}
}
