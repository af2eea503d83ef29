/*
 * Stand-in for TPTP's hierarchy model: the implementation of TRCAnnotation.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.hierarchy.*;

public class TRCAnnotationImpl extends StubEObject implements TRCAnnotation {

	public TRCAnnotationImpl() {
		this(HierarchyModel.TRC_ANNOTATION);
	}

	protected TRCAnnotationImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getValues() {
		return list("values");
	}
}
