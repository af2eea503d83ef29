/*
 * Stand-in for TPTP's common configuration model: the implementation of CFGPropertyGroup.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.common.configuration.*;

public class CFGPropertyGroupImpl extends StubEObject implements CFGPropertyGroup {

	public CFGPropertyGroupImpl() {
		this(ConfigurationModel.CFG_PROPERTY_GROUP);
	}

	protected CFGPropertyGroupImpl(EClass eClass) {
		super(eClass);
	}

	public String getPropertyGroupID() {
		return getString("propertyGroupID");
	}

	public void setPropertyGroupID(String value) {
		set("propertyGroupID", value);
	}

	public EList getProperties() {
		return list("properties");
	}
}
