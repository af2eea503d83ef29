/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.common.models.behavior.variables. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.variables.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import com.ibm.rational.test.lt.models.behavior.data.impl.DataModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class VariablesModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/common/models/behavior/variables.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("variables", NS_URI); //$NON-NLS-1$

	public static final EClass CB_VAR = MODEL.eClass("CBVar", CBVarImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, DataModel.DATA_SOURCE }); //$NON-NLS-1$
	public static final EClass CB_VAR_CONTAINER = MODEL.eClass("CBVarContainer", CBVarContainerImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, BehaviorModel.CB_BLOCK }); //$NON-NLS-1$
	public static final EClass CB_VAR_SET = MODEL.eClass("CBVarSet", CBVarSetImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$

	static {
		MODEL.reference(CB_VAR_SET, "cBVar", StubModel.ANY, false, false); //$NON-NLS-1$
		MODEL.reference(CB_VAR_SET, "cBValue", StubModel.ANY, false, true); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private VariablesModel() {
	}
}
