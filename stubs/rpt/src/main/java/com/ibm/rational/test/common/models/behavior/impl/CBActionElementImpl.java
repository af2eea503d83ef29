/*
 * Stand-in, not the real product: the test workbench's behaviour model, the base of the element
 * implementations: id, name, enablement, errors, child lists and temporary attributes.
 */
package com.ibm.rational.test.common.models.behavior.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.tptp.stub.emf.StubEObject;

public abstract class CBActionElementImpl extends StubEObject implements CBActionElement {

	private final HashMap tempAttributes = new HashMap();

	protected CBActionElementImpl(EClass eClass) {
		super(eClass);
	}

	/** An element without an id gets a new one. */
	public String getId() {
		String id = getString("id"); //$NON-NLS-1$
		if (id == null) {
			id = EcoreUtil.generateUUID();
			set("id", id); //$NON-NLS-1$
		}
		return id;
	}

	public String getName() {
		return getString("name"); //$NON-NLS-1$
	}

	public boolean isEnabled() {
		return getBoolean("enabled"); //$NON-NLS-1$
	}

	public String getTransformID() {
		return getString("transformID"); //$NON-NLS-1$
	}

	public EList getCBErrors() {
		return list("CBErrors"); //$NON-NLS-1$
	}

	public CBActionElement getParent() {
		return eContainer() instanceof CBActionElement ? (CBActionElement) eContainer() : null;
	}

	public List[] getInheritedCBActionElements() {
		if (eClass().getEStructuralFeature("elements") == null) //$NON-NLS-1$
			return new List[0];
		return new List[] { list("elements") }; //$NON-NLS-1$
	}

	public Object getTempAttribute(String key) {
		return tempAttributes.get(key);
	}

	public void setTempAttribute(String key, Object value) {
		tempAttributes.put(key, value);
	}

	public HashMap getTempAttributes() {
		return tempAttributes;
	}
}
