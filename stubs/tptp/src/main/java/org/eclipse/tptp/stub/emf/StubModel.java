/*
 * Stand-in for TPTP's generated EMF packages: builds an EPackage at run time, registers it under
 * its namespace URI, and gives it a factory that creates the stand-in implementation classes, so
 * that XMI files of these models load back into the same Java types.
 */
package org.eclipse.tptp.stub.emf;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public final class StubModel {

	private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;

	/** Attribute types. */
	public static final EClassifier STRING = EcorePackage.Literals.ESTRING;
	public static final EClassifier INT = EcorePackage.Literals.EINT;
	public static final EClassifier LONG = EcorePackage.Literals.ELONG;
	public static final EClassifier DOUBLE = EcorePackage.Literals.EDOUBLE;
	public static final EClassifier BOOLEAN = EcorePackage.Literals.EBOOLEAN;
	/** Reference type for a reference to an object of any model. */
	public static final EClass ANY = EcorePackage.Literals.EOBJECT;

	private final EPackage ePackage;
	private final Map implementations = new HashMap();

	public StubModel(String name, String nsURI) {
		ePackage = ECORE.createEPackage();
		ePackage.setName(name);
		ePackage.setNsPrefix(name);
		ePackage.setNsURI(nsURI);
		ePackage.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				Class impl = (Class) implementations.get(eClass);
				if (impl == null) {
					return super.create(eClass);
				}
				try {
					return (EObject) impl.getDeclaredConstructor().newInstance();
				} catch (Exception e) {
					throw new IllegalStateException("Cannot create " + eClass.getName(), e);
				}
			}
		});
		EPackage.Registry.INSTANCE.put(nsURI, ePackage);
	}

	public EPackage getEPackage() {
		return ePackage;
	}

	/** A class whose instances are made by the given implementation class (no-argument constructor). */
	public EClass eClass(String name, Class implementation, EClass[] superTypes) {
		EClass eClass = ECORE.createEClass();
		eClass.setName(name);
		for (int i = 0; superTypes != null && i < superTypes.length; i++) {
			eClass.getESuperTypes().add(superTypes[i]);
		}
		ePackage.getEClassifiers().add(eClass);
		if (implementation != null) {
			implementations.put(eClass, implementation);
		}
		return eClass;
	}

	public EAttribute attribute(EClass owner, String name, EClassifier type) {
		EAttribute attribute = ECORE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	public EReference reference(EClass owner, String name, EClass type, boolean many, boolean containment) {
		EReference reference = ECORE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setUpperBound(many ? -1 : 1);
		reference.setContainment(containment);
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	/** Makes two references the opposite ends of one another. */
	public static void opposites(EReference one, EReference other) {
		one.setEOpposite(other);
		other.setEOpposite(one);
		// the container end of a containment is not written to XMI
		if (one.isContainment()) {
			other.setTransient(true);
		}
		if (other.isContainment()) {
			one.setTransient(true);
		}
	}
}
