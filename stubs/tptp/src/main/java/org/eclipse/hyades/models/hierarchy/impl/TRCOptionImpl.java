/*
 * Stand-in for TPTP's hierarchy model: the implementation of TRCOption.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.hierarchy.*;

public class TRCOptionImpl extends StubEObject implements TRCOption {

	public TRCOptionImpl() {
		this(HierarchyModel.TRC_OPTION);
	}

	protected TRCOptionImpl(EClass eClass) {
		super(eClass);
	}

	public String getKey() {
		return getString("key");
	}

	public void setKey(String value) {
		set("key", value);
	}

	public String getValue() {
		return getString("value");
	}

	public void setValue(String value) {
		set("value", value);
	}
}
