/*
 * Stand-in for TPTP's trace model package: the traced process and its threads, and the packages,
 * classes, methods and method invocations traced in it.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.hierarchy.impl.HierarchyModel;
import org.eclipse.tptp.stub.emf.StubModel;

public final class TraceModel {

	public static final String NS_URI = "http:///org/eclipse/hyades/models/trace.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("trace", NS_URI); //$NON-NLS-1$

	public static final EClass TRC_PROCESS = MODEL.eClass("TRCProcess", TRCProcessImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_THREAD = MODEL.eClass("TRCThread", TRCThreadImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_PACKAGE = MODEL.eClass("TRCPackage", TRCPackageImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_CLASS = MODEL.eClass("TRCClass", TRCClassImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_METHOD = MODEL.eClass("TRCMethod", TRCMethodImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_METHOD_INVOCATION = MODEL.eClass("TRCMethodInvocation", TRCMethodInvocationImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_FULL_METHOD_INVOCATION = MODEL.eClass("TRCFullMethodInvocation", TRCFullMethodInvocationImpl.class, new EClass[] { TRC_METHOD_INVOCATION }); //$NON-NLS-1$
	public static final EClass TRC_SOURCE_INFO = MODEL.eClass("TRCSourceInfo", TRCSourceInfoImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_OBJECT_VALUE = MODEL.eClass("TRCObjectValue", TRCObjectValueImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_THREAD_RUNNING_EVENT = MODEL.eClass("TRCThreadRunningEvent", TRCThreadRunningEventImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_OBJECT = MODEL.eClass("TRCObject", TRCObjectImpl.class, null); //$NON-NLS-1$

	static {
		MODEL.attribute(TRC_PROCESS, "id", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_PROCESS, "pid", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(TRC_PROCESS, "agent", HierarchyModel.TRC_AGENT, false, false); //$NON-NLS-1$
		MODEL.attribute(TRC_THREAD, "id", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_THREAD, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_THREAD, "groupName", StubModel.STRING); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_PROCESS, "threads", TRC_THREAD, true, true), //$NON-NLS-1$
				MODEL.reference(TRC_THREAD, "process", TRC_PROCESS, false, false)); //$NON-NLS-1$

		// the packages, classes, methods and invocations of a traced process, with their times
		MODEL.attribute(TRC_PROCESS, "baseTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_PROCESS, "cumulativeTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_PROCESS, "calls", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_PROCESS, "inheritedBaseTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_PROCESS, "inheritedCumulativeTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_PROCESS, "inheritedCalls", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_PROCESS, "lastEventTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_THREAD, "startTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_THREAD, "stopTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_THREAD, "maxStackDepth", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(TRC_THREAD, "initialInvocations", TRC_METHOD_INVOCATION, true, false); //$NON-NLS-1$
		MODEL.attribute(TRC_THREAD_RUNNING_EVENT, "time", StubModel.DOUBLE); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_THREAD, "threadEvents", TRC_THREAD_RUNNING_EVENT, true, true), //$NON-NLS-1$
				MODEL.reference(TRC_THREAD_RUNNING_EVENT, "thread", TRC_THREAD, false, false)); //$NON-NLS-1$

		MODEL.attribute(TRC_PACKAGE, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_PACKAGE, "baseTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_PACKAGE, "cumulativeTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_PACKAGE, "calls", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_PACKAGE, "inheritedBaseTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_PACKAGE, "inheritedCumulativeTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_PACKAGE, "inheritedCalls", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(TRC_PACKAGE, "annotations", HierarchyModel.TRC_ANNOTATION, true, false); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_PROCESS, "packages", TRC_PACKAGE, true, true), //$NON-NLS-1$
				MODEL.reference(TRC_PACKAGE, "process", TRC_PROCESS, false, false)); //$NON-NLS-1$

		MODEL.attribute(TRC_CLASS, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "id", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "lineNo", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "lineCount", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "loadTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "baseTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "cumulativeTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "calls", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "inheritedBaseTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "inheritedCumulativeTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_CLASS, "inheritedCalls", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(TRC_CLASS, "loadedBy", TRC_THREAD, false, false); //$NON-NLS-1$
		MODEL.reference(TRC_CLASS, "sourceInfo", TRC_SOURCE_INFO, false, true); //$NON-NLS-1$
		MODEL.reference(TRC_CLASS, "annotations", HierarchyModel.TRC_ANNOTATION, true, false); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_PACKAGE, "classes", TRC_CLASS, true, true), //$NON-NLS-1$
				MODEL.reference(TRC_CLASS, "package", TRC_PACKAGE, false, false)); //$NON-NLS-1$

		MODEL.attribute(TRC_METHOD, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD, "signature", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD, "id", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD, "lineNo", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD, "lineCount", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD, "modifier", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD, "baseTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD, "cumulativeTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD, "calls", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD, "totalCpuTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.reference(TRC_METHOD, "sourceInfo", TRC_SOURCE_INFO, false, true); //$NON-NLS-1$
		MODEL.reference(TRC_METHOD, "annotations", HierarchyModel.TRC_ANNOTATION, true, false); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_CLASS, "methods", TRC_METHOD, true, true), //$NON-NLS-1$
				MODEL.reference(TRC_METHOD, "definingClass", TRC_CLASS, false, false)); //$NON-NLS-1$

		MODEL.attribute(TRC_METHOD_INVOCATION, "entryTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD_INVOCATION, "exitTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD_INVOCATION, "stackDepth", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD_INVOCATION, "callerLineNo", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_METHOD_INVOCATION, "ticket", StubModel.LONG); //$NON-NLS-1$
		MODEL.reference(TRC_METHOD_INVOCATION, "process", TRC_PROCESS, false, false); //$NON-NLS-1$
		MODEL.reference(TRC_METHOD_INVOCATION, "thread", TRC_THREAD, false, false); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_METHOD, "invocations", TRC_METHOD_INVOCATION, true, true), //$NON-NLS-1$
				MODEL.reference(TRC_METHOD_INVOCATION, "method", TRC_METHOD, false, false)); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_METHOD_INVOCATION, "invokes", TRC_METHOD_INVOCATION, true, false), //$NON-NLS-1$
				MODEL.reference(TRC_METHOD_INVOCATION, "invokedBy", TRC_METHOD_INVOCATION, false, false)); //$NON-NLS-1$

		MODEL.attribute(TRC_SOURCE_INFO, "location", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_OBJECT_VALUE, "stringValue", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_OBJECT, "id", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(TRC_OBJECT, "isA", TRC_CLASS, false, false); //$NON-NLS-1$
	}

	private TraceModel() {
	}
}
