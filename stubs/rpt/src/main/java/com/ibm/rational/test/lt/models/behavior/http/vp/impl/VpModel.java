/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.lt.models.behavior.http.vp. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.vp.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class VpModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/lt/models/behavior/http/vp.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("vp", NS_URI); //$NON-NLS-1$

	public static final EClass VP_RESPONSE_SIZE = MODEL.eClass("VPResponseSize", VPResponseSizeImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass VP_RETURN_CODE = MODEL.eClass("VPReturnCode", VPReturnCodeImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$

	static {
		MODEL.attribute(VP_RESPONSE_SIZE, "lowerLimit", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(VP_RESPONSE_SIZE, "upperLimit", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(VP_RESPONSE_SIZE, "matchType", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(VP_RETURN_CODE, "matchAccuracy", StubModel.INT); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private VpModel() {
	}
}
