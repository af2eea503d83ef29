/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.common.models.behavior.value. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.value.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class ValueModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/common/models/behavior/value.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("value", NS_URI); //$NON-NLS-1$

	public static final EClass CB_VALUE = MODEL.eClass("CBValue", CBValueImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass CB_VALUE_NULL = MODEL.eClass("CBValueNull", CBValueNullImpl.class, new EClass[] { CB_VALUE }); //$NON-NLS-1$
	public static final EClass CB_VALUE_STRING = MODEL.eClass("CBValueString", CBValueStringImpl.class, new EClass[] { CB_VALUE }); //$NON-NLS-1$

	static {
		MODEL.attribute(CB_VALUE_STRING, "value", StubModel.STRING); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private ValueModel() {
	}
}
