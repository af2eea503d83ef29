/*
 * Stand-in for TPTP's generated EMF model classes: the base of the stand-in model objects. Each
 * object is a dynamic EMF object of an EClass built by StubModel, so the features are stored,
 * references keep their opposite ends in step and the objects save and load as XMI.
 */
package org.eclipse.tptp.stub.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public abstract class StubEObject extends DynamicEObjectImpl {

	protected StubEObject(EClass eClass) {
		super(eClass);
	}

	private EStructuralFeature feature(String name) {
		EStructuralFeature feature = eClass().getEStructuralFeature(name);
		if (feature == null) {
			throw new IllegalArgumentException(eClass().getName() + " has no feature " + name);
		}
		return feature;
	}

	protected Object get(String name) {
		return eGet(feature(name));
	}

	protected void set(String name, Object value) {
		eSet(feature(name), value);
	}

	protected EList list(String name) {
		return (EList) eGet(feature(name));
	}

	protected String getString(String name) {
		return (String) get(name);
	}

	protected int getInt(String name) {
		return ((Integer) get(name)).intValue();
	}

	protected long getLong(String name) {
		return ((Long) get(name)).longValue();
	}

	protected double getDouble(String name) {
		return ((Double) get(name)).doubleValue();
	}

	protected boolean getBoolean(String name) {
		return ((Boolean) get(name)).booleanValue();
	}
}
