/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.lt.models.behavior.vps. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.vps.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class VpsModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/lt/models/behavior/vps.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("vps", NS_URI); //$NON-NLS-1$

	public static final EClass VP_CONTENT = MODEL.eClass("VPContent", VPContentImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass VP_STRING = MODEL.eClass("VPString", VPStringImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$

	static {
		MODEL.attribute(VP_CONTENT, "condition", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(VP_CONTENT, "strings", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(VP_CONTENT, "expectedResult", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(VP_CONTENT, "absence", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(VP_STRING, "endByte", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(VP_STRING, "string", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(VP_STRING, "casesensitive", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(VP_STRING, "regex", StubModel.BOOLEAN); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private VpsModel() {
	}
}
