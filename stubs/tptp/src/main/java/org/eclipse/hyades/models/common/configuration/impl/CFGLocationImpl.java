/*
 * Stand-in for TPTP's common configuration model: the implementation of CFGLocation.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.common.configuration.*;

public class CFGLocationImpl extends StubEObject implements CFGLocation {

	public CFGLocationImpl() {
		this(ConfigurationModel.CFG_LOCATION);
	}

	protected CFGLocationImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getDescription() {
		return getString("description");
	}

	public void setDescription(String value) {
		set("description", value);
	}

	public String getHostname() {
		return getString("hostname");
	}

	public void setHostname(String value) {
		set("hostname", value);
	}

	public EList getPropertyGroups() {
		return list("propertyGroups");
	}
}
