/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.common.models.behavior.errors. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.errors.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class ErrorsModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/common/models/behavior/errors.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("errors", NS_URI); //$NON-NLS-1$

	public static final EClass CB_ERROR = MODEL.eClass("CBError", CBErrorImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass CB_ERROR_BEHAVIOR = MODEL.eClass("CBErrorBehavior", CBErrorBehaviorImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass CB_ERROR_TYPE = MODEL.eClass("CBErrorType", CBErrorTypeImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$

	static {
		MODEL.attribute(CB_ERROR, "message", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(CB_ERROR, "errorBehavior", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(CB_ERROR, "errorType", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(CB_ERROR_BEHAVIOR, "behavior", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(CB_ERROR_TYPE, "execType", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CB_ERROR_TYPE, "execImport", StubModel.STRING).setUpperBound(-1); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private ErrorsModel() {
	}
}
