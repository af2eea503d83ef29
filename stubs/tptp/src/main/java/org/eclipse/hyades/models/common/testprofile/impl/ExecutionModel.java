/*
 * Stand-in, not the real product: the part of TPTP's test profile model that holds test logs
 * (execution results, their history and events). Test log files (.execution) are XMI.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.hyades.models.common.common.impl.CommonModel;
import org.eclipse.tptp.stub.emf.StubModel;

public final class ExecutionModel {

	public static final String NS_URI = "http:///org/eclipse/hyades/models/common/testprofile/execution.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("Common_Execution", NS_URI); //$NON-NLS-1$

	/** The package, named in EMF's registry of generated packages (plugin.xml), so that test logs load. */
	public static final EPackage eINSTANCE = MODEL.getEPackage();

	public static final EClass TPF_EXECUTION_RESULT = MODEL.eClass("TPFExecutionResult", TPFExecutionResultImpl.class, null); //$NON-NLS-1$
	public static final EClass TPF_EXECUTION_HISTORY = MODEL.eClass("TPFExecutionHistory", TPFExecutionHistoryImpl.class, null); //$NON-NLS-1$
	public static final EClass TPF_EXECUTION_EVENT = MODEL.eClass("TPFExecutionEvent", TPFExecutionEventImpl.class, null); //$NON-NLS-1$
	public static final EClass TPF_TYPED_EVENT = MODEL.eClass("TPFTypedEvent", TPFTypedEventImpl.class, new EClass[] { TPF_EXECUTION_EVENT }); //$NON-NLS-1$
	public static final EClass TPF_VERDICT_EVENT = MODEL.eClass("TPFVerdictEvent", TPFVerdictEventImpl.class, new EClass[] { TPF_EXECUTION_EVENT }); //$NON-NLS-1$
	public static final EClass TPF_MESSAGE_EVENT = MODEL.eClass("TPFMessageEvent", TPFMessageEventImpl.class, new EClass[] { TPF_EXECUTION_EVENT }); //$NON-NLS-1$
	public static final EClass TPF_INVOCATION_EVENT = MODEL.eClass("TPFInvocationEvent", TPFInvocationEventImpl.class, new EClass[] { TPF_EXECUTION_EVENT }); //$NON-NLS-1$

	static {
		MODEL.attribute(TPF_EXECUTION_RESULT, "id", StubModel.STRING).setID(true); //$NON-NLS-1$
		MODEL.attribute(TPF_EXECUTION_RESULT, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TPF_EXECUTION_RESULT, "type", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(TPF_EXECUTION_RESULT, "executionHistory", TPF_EXECUTION_HISTORY, false, true); //$NON-NLS-1$
		MODEL.reference(TPF_EXECUTION_HISTORY, "executionEvents", TPF_EXECUTION_EVENT, true, true); //$NON-NLS-1$

		MODEL.attribute(TPF_EXECUTION_EVENT, "id", StubModel.STRING).setID(true); //$NON-NLS-1$
		String[] texts = { "name", "description", "ownerId", "text", "eventType", "scriptFileURI" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		for (String name : texts) {
			MODEL.attribute(TPF_EXECUTION_EVENT, name, StubModel.STRING);
		}
		MODEL.attribute(TPF_EXECUTION_EVENT, "timestamp", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(TPF_EXECUTION_EVENT, "scriptLineNumber", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(TPF_EXECUTION_EVENT, "properties", CommonModel.CMN_DEFAULT_PROPERTY, true, true); //$NON-NLS-1$
		MODEL.reference(TPF_EXECUTION_EVENT, "annotations", CommonModel.CMN_ANNOTATION, true, true); //$NON-NLS-1$
		EReference children = MODEL.reference(TPF_EXECUTION_EVENT, "children", TPF_EXECUTION_EVENT, true, true); //$NON-NLS-1$
		StubModel.opposites(children, MODEL.reference(TPF_EXECUTION_EVENT, "parent", TPF_EXECUTION_EVENT, false, false)); //$NON-NLS-1$
		MODEL.attribute(TPF_VERDICT_EVENT, "verdict", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TPF_MESSAGE_EVENT, "severity", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(TPF_INVOCATION_EVENT, "invokedExecutionResult", TPF_EXECUTION_RESULT, false, false); //$NON-NLS-1$
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("execution", new XMIResourceFactoryImpl()); //$NON-NLS-1$
	}

	private ExecutionModel() {
	}
}
