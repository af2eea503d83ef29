/*
 * Stand-in for TPTP's common interactions model package (the property class used by locations).
 */
package org.eclipse.hyades.models.common.interactions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubModel;

public final class InteractionsModel {

	public static final String NS_URI = "http:///org/eclipse/hyades/models/common/interactions.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("Common_Interactions", NS_URI); //$NON-NLS-1$

	public static final EClass BVR_PROPERTY = MODEL.eClass("BVRProperty", BVRPropertyImpl.class, null); //$NON-NLS-1$

	static {
		MODEL.attribute(BVR_PROPERTY, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(BVR_PROPERTY, "value", StubModel.STRING); //$NON-NLS-1$
	}

	private InteractionsModel() {
	}
}
