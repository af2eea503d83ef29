/*
 * Stand-in for TPTP's trace model package: the model features that filters test.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.hyades.models.trace.impl.TraceModel;

public class TracePackage {

	public static final TracePackage eINSTANCE = new TracePackage();

	public EAttribute getTRCPackage_Name() {
		return (EAttribute) TraceModel.TRC_PACKAGE.getEStructuralFeature("name"); //$NON-NLS-1$
	}

	public EAttribute getTRCClass_Name() {
		return (EAttribute) TraceModel.TRC_CLASS.getEStructuralFeature("name"); //$NON-NLS-1$
	}

	public EAttribute getTRCMethod_Name() {
		return (EAttribute) TraceModel.TRC_METHOD.getEStructuralFeature("name"); //$NON-NLS-1$
	}
}
