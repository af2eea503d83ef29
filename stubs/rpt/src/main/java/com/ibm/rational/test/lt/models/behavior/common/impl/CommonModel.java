/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.lt.models.behavior.common. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class CommonModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/lt/models/behavior/common.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("common", NS_URI); //$NON-NLS-1$

	public static final EClass ATTACHED_FILE = MODEL.eClass("AttachedFile", AttachedFileImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass DIGITAL_CERTIFICATE = MODEL.eClass("DigitalCertificate", DigitalCertificateImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass LT_CONDITION = MODEL.eClass("LTCondition", LTConditionImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass LT_CONTAINER = MODEL.eClass("LTContainer", LTContainerImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, BehaviorModel.CB_BLOCK }); //$NON-NLS-1$
	public static final EClass LT_IF = MODEL.eClass("LTIf", LTIfImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass LT_NAME_VALUE_PAIR = MODEL.eClass("LTNameValuePair", LTNameValuePairImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass LT_VALUE = MODEL.eClass("LTValue", LTValueImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass LT_OPERAND = MODEL.eClass("LTOperand", LTOperandImpl.class, new EClass[] { LT_VALUE }); //$NON-NLS-1$

	static {
		MODEL.attribute(ATTACHED_FILE, "path", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(DIGITAL_CERTIFICATE, "attachedFile", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(DIGITAL_CERTIFICATE, "passPhrase", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(DIGITAL_CERTIFICATE, "substituters", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(LT_CONDITION, "leftOperand", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(LT_CONDITION, "rightOperand", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(LT_CONDITION, "operator", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(LT_CONDITION, "caseSensitive", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(LT_CONDITION, "negation", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.reference(LT_IF, "condition", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(LT_IF, "trueContainer", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(LT_IF, "falseContainer", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(LT_NAME_VALUE_PAIR, "value", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(LT_VALUE, "dataSource", StubModel.ANY, false, false); //$NON-NLS-1$
		MODEL.attribute(LT_OPERAND, "value", StubModel.STRING); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private CommonModel() {
	}
}
