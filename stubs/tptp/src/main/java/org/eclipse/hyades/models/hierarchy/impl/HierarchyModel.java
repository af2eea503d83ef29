/*
 * Stand-in for TPTP's hierarchy model package: the classes and features of the monitor / node /
 * process / agent hierarchy, with the two ends of each parent/child reference kept in step.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubModel;

public final class HierarchyModel {

	public static final String NS_URI = "http:///org/eclipse/hyades/models/hierarchy.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("hierarchy", NS_URI); //$NON-NLS-1$

	public static final EClass TRC_MONITOR = MODEL.eClass("TRCMonitor", TRCMonitorImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_NODE = MODEL.eClass("TRCNode", TRCNodeImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_PROCESS_PROXY = MODEL.eClass("TRCProcessProxy", TRCProcessProxyImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_AGENT_PROXY = MODEL.eClass("TRCAgentProxy", TRCAgentProxyImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_AGENT = MODEL.eClass("TRCAgent", TRCAgentImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_CONFIGURATION = MODEL.eClass("TRCConfiguration", TRCConfigurationImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_OPTION = MODEL.eClass("TRCOption", TRCOptionImpl.class, null); //$NON-NLS-1$
	public static final EClass TRC_ANNOTATION = MODEL.eClass("TRCAnnotation", TRCAnnotationImpl.class, null); //$NON-NLS-1$
	public static final EClass CORRELATION_CONTAINER_PROXY = MODEL.eClass("CorrelationContainerProxy", CorrelationContainerProxyImpl.class, null); //$NON-NLS-1$

	static {
		MODEL.attribute(TRC_MONITOR, "name", StubModel.STRING); //$NON-NLS-1$

		MODEL.attribute(TRC_NODE, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_NODE, "ipAddress", StubModel.STRING); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_MONITOR, "nodes", TRC_NODE, true, false), //$NON-NLS-1$
				MODEL.reference(TRC_NODE, "monitor", TRC_MONITOR, false, false)); //$NON-NLS-1$

		MODEL.attribute(TRC_PROCESS_PROXY, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_PROCESS_PROXY, "runtimeId", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_PROCESS_PROXY, "pid", StubModel.INT); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_NODE, "processProxies", TRC_PROCESS_PROXY, true, false), //$NON-NLS-1$
				MODEL.reference(TRC_PROCESS_PROXY, "node", TRC_NODE, false, false)); //$NON-NLS-1$

		MODEL.attribute(TRC_AGENT_PROXY, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT_PROXY, "type", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT_PROXY, "runtimeId", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT_PROXY, "startTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT_PROXY, "monitored", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT_PROXY, "collectionMode", StubModel.INT); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_PROCESS_PROXY, "agentProxies", TRC_AGENT_PROXY, true, true), //$NON-NLS-1$
				MODEL.reference(TRC_AGENT_PROXY, "processProxy", TRC_PROCESS_PROXY, false, false)); //$NON-NLS-1$
		MODEL.reference(TRC_AGENT_PROXY, "configurations", TRC_CONFIGURATION, true, true); //$NON-NLS-1$

		MODEL.attribute(TRC_AGENT, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT, "runtimeId", StubModel.STRING); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TRC_AGENT_PROXY, "agent", TRC_AGENT, false, false), //$NON-NLS-1$
				MODEL.reference(TRC_AGENT, "agentProxy", TRC_AGENT_PROXY, false, false)); //$NON-NLS-1$
		MODEL.reference(TRC_AGENT, "process", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(TRC_AGENT, "descriptor", StubModel.ANY, true, true); //$NON-NLS-1$

		MODEL.attribute(TRC_CONFIGURATION, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(TRC_CONFIGURATION, "options", TRC_OPTION, true, true); //$NON-NLS-1$

		MODEL.attribute(TRC_OPTION, "key", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_OPTION, "value", StubModel.STRING); //$NON-NLS-1$

		// agent state in the profiling monitor, node details, annotations and correlations
		MODEL.attribute(TRC_AGENT_PROXY, "active", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT_PROXY, "attached", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT_PROXY, "collectionData", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT_PROXY, "stopTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT, "type", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT, "startTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_AGENT, "collectionMode", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(TRC_AGENT, "defaultEvents", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(TRC_NODE, "port", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_NODE, "runtimeId", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_NODE, "timezone", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(TRC_NODE, "deltaTime", StubModel.DOUBLE); //$NON-NLS-1$
		MODEL.attribute(TRC_ANNOTATION, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TRC_ANNOTATION, "values", StubModel.STRING).setUpperBound(-1); //$NON-NLS-1$
		MODEL.reference(TRC_MONITOR, "correlationContainerProxies", CORRELATION_CONTAINER_PROXY, true, true); //$NON-NLS-1$
		MODEL.attribute(CORRELATION_CONTAINER_PROXY, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(CORRELATION_CONTAINER_PROXY, "correlatedAgents", TRC_AGENT_PROXY, true, false); //$NON-NLS-1$
	}

	private HierarchyModel() {
	}
}
