/*
 * Stand-in for TPTP's hierarchy model: the implementation of TRCConfiguration.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.hierarchy.*;

public class TRCConfigurationImpl extends StubEObject implements TRCConfiguration {

	public TRCConfigurationImpl() {
		this(HierarchyModel.TRC_CONFIGURATION);
	}

	protected TRCConfigurationImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getOptions() {
		return list("options");
	}
}
