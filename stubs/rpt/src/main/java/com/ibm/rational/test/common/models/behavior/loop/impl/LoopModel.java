/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.common.models.behavior.loop. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.loop.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class LoopModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/common/models/behavior/loop.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("loop", NS_URI); //$NON-NLS-1$

	public static final EClass CB_LOOP_CONDITION = MODEL.eClass("CBLoopCondition", CBLoopConditionImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass CB_LOOP_CONDITION_INFINITE = MODEL.eClass("CBLoopConditionInfinite", CBLoopConditionInfiniteImpl.class, new EClass[] { CB_LOOP_CONDITION }); //$NON-NLS-1$
	public static final EClass CB_LOOP_CONDITION_ITERATIVE = MODEL.eClass("CBLoopConditionIterative", CBLoopConditionIterativeImpl.class, new EClass[] { CB_LOOP_CONDITION }); //$NON-NLS-1$
	public static final EClass CB_LOOP_CONDITION_TIMED = MODEL.eClass("CBLoopConditionTimed", CBLoopConditionTimedImpl.class, new EClass[] { CB_LOOP_CONDITION }); //$NON-NLS-1$

	static {
		MODEL.attribute(CB_LOOP_CONDITION_ITERATIVE, "iterations", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(CB_LOOP_CONDITION_TIMED, "duration", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(CB_LOOP_CONDITION_TIMED, "timeUnits", StubModel.INT); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private LoopModel() {
	}
}
