/*
 * Stand-in for the test workbench's performance test model package (registered for the XMI of
 * test suite files through the extension point org.eclipse.emf.ecore.generated_package).
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import com.ibm.rational.test.common.models.behavior.variables.impl.VariablesModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

/**
 * Features whose getters decode an enumeration (access, readType, storageLocation and
 * uninitializeErrorType) are declared as plain INT attributes here, whereas a generated EMF
 * package gives such attributes their enumeration type.
 */
public final class LttestModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/lt/models/behavior/lttest.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("lttest", NS_URI); //$NON-NLS-1$

	public static final EClass LT_TEST = MODEL.eClass("LTTest", LTTestImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, BehaviorModel.CB_BLOCK }); //$NON-NLS-1$
	public static final EClass DATAPOOL = MODEL.eClass("Datapool", DatapoolImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass LT_FEATURE = MODEL.eClass("LTFeature", LTFeatureImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass LT_LOOP = MODEL.eClass("LTLoop", LTLoopImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, BehaviorModel.CB_LOOP }); //$NON-NLS-1$
	public static final EClass LT_RESOURCES = MODEL.eClass("LTResources", LTResourcesImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass LT_TRANSACTION = MODEL.eClass("LTTransaction", LTTransactionImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, BehaviorModel.CB_TRANSACTION }); //$NON-NLS-1$
	public static final EClass LT_VAR = MODEL.eClass("LTVar", LTVarImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, VariablesModel.CB_VAR }); //$NON-NLS-1$
	public static final EClass OPTION = MODEL.eClass("Option", OptionImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$

	static {
		MODEL.attribute(LT_TEST, "armEnabled", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.reference(LT_TEST, "datapools", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(LT_TEST, "options", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(LT_TEST, "resources", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(LT_TEST, "features", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(DATAPOOL, "access", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(DATAPOOL, "datapoolId", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(DATAPOOL, "harvesters", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(DATAPOOL, "href", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(DATAPOOL, "path", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(DATAPOOL, "readType", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(DATAPOOL, "oncePerUser", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(DATAPOOL, "wrap", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(LT_FEATURE, "value", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(LT_RESOURCES, "builtInDataSources", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(LT_RESOURCES, "certificates", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(LT_RESOURCES, "contentStrings", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(LT_RESOURCES, "securityContainer", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(LT_TRANSACTION, "armEnabled", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.reference(LT_VAR, "initialValue", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(LT_VAR, "storageLocation", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(LT_VAR, "uninitializeErrorType", StubModel.INT); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private LttestModel() {
	}
}
