/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.common.models.behavior.selectors. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.selectors.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class SelectorsModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/common/models/behavior/selectors.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("selectors", NS_URI); //$NON-NLS-1$

	public static final EClass CB_RANDOM_SELECTOR = MODEL.eClass("CBRandomSelector", CBRandomSelectorImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass CB_WEIGHTED_BLOCK = MODEL.eClass("CBWeightedBlock", CBWeightedBlockImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, BehaviorModel.CB_BLOCK }); //$NON-NLS-1$

	static {
		MODEL.reference(CB_RANDOM_SELECTOR, "weightedBlocks", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(CB_WEIGHTED_BLOCK, "weight", StubModel.INT); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private SelectorsModel() {
	}
}
