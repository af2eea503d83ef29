/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.common.models.behavior. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class BehaviorModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/common/models/behavior.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("behavior", NS_URI); //$NON-NLS-1$

	public static final EClass CB_ACTION_ELEMENT = MODEL.eClass("CBActionElement", null, null); //$NON-NLS-1$
	public static final EClass CB_DELAY = MODEL.eClass("CBDelay", CBDelayImpl.class, new EClass[] { CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass CB_BLOCK = MODEL.eClass("CBBlock", CBBlockImpl.class, new EClass[] { CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass CB_LOOP = MODEL.eClass("CBLoop", CBLoopImpl.class, new EClass[] { CB_ACTION_ELEMENT, CB_BLOCK }); //$NON-NLS-1$
	public static final EClass CB_SYNC_POINT = MODEL.eClass("CBSyncPoint", CBSyncPointImpl.class, new EClass[] { CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass CB_TRANSACTION = MODEL.eClass("CBTransaction", CBTransactionImpl.class, new EClass[] { CB_ACTION_ELEMENT, CB_BLOCK }); //$NON-NLS-1$

	static {
		CB_ACTION_ELEMENT.setAbstract(true);
		MODEL.attribute(CB_ACTION_ELEMENT, "id", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CB_ACTION_ELEMENT, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CB_ACTION_ELEMENT, "enabled", StubModel.BOOLEAN).setDefaultValueLiteral("true"); //$NON-NLS-1$ //$NON-NLS-2$
		MODEL.attribute(CB_ACTION_ELEMENT, "transformID", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(CB_ACTION_ELEMENT, "CBErrors", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(CB_DELAY, "delayTime", StubModel.LONG); //$NON-NLS-1$
		MODEL.reference(CB_BLOCK, "elements", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(CB_LOOP, "loopCondition", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(CB_LOOP, "pacingRate", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(CB_LOOP, "pacingRatePeriod", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(CB_LOOP, "enablePacing", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(CB_LOOP, "initialDelay", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(CB_LOOP, "randomDistribution", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(CB_SYNC_POINT, "releaseType", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(CB_SYNC_POINT, "timeout", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(CB_SYNC_POINT, "timeoutTimeUnits", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(CB_SYNC_POINT, "togetherReleaseWait", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(CB_SYNC_POINT, "togetherReleaseWaitTimeUnits", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(CB_SYNC_POINT, "staggeredReleaseWaitMin", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(CB_SYNC_POINT, "staggeredReleaseWaitMinTimeUnits", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(CB_SYNC_POINT, "staggeredReleaseWaitMax", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(CB_SYNC_POINT, "staggeredReleaseWaitMaxTimeUnits", StubModel.INT); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private BehaviorModel() {
	}
}
