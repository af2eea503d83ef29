/*
 * Checks ModelUtil's hidden-agent helpers. A hidden agent is built on a node named internalNode
 * under a monitor whose resource has a fakeuri URI, and asking again for that agent on the same
 * process returns the same proxy. An exposed hidden agent adds a second process with pid 0 on that
 * node. Disposing the hidden agent removes its process and detaches it from the node, while the
 * node keeps the other process.
 */
package com.ibm.rpa.internal.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.junit.BeforeClass;
import org.junit.Test;

public class ModelUtilTest {

	/**
	 * Fills the global EMF extension registry once for the class, so the mapping also stays for
	 * any later test in the same JVM.
	 */
	@BeforeClass
	public static void registerModelFiles() {
		// in the workbench the TPTP bundle registers these
		String[] extensions = { "trcmxmi", "trcnxmi", "trcpxmi", "trcadlr" };
		for (int i = 0; i < extensions.length; i++) {
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(extensions[i], new XMIResourceFactoryImpl());
		}
	}

	@Test
	public void buildsHiddenAgentsAndDisposesThemUpToTheSharedNode() {
		TRCAgentProxy hidden = ModelUtil.createHiddenAgent();
		TRCProcessProxy hiddenProcess = hidden.getProcessProxy();
		TRCNode node = hiddenProcess.getNode();
		assertEquals("internalNode", node.getName());
		assertSame(node, node.getMonitor().getNodes().get(0));
		assertEquals("fakeuri", node.getMonitor().eResource().getURI().scheme());
		assertSame(hidden, ModelUtil.createAgent(hiddenProcess, "internalAgent", true));

		TRCAgent exposed = ModelUtil.createExposedHiddenAgent("RM_apache", node);
		assertEquals("RM_apache", exposed.getAgentProxy().getProcessProxy().getName());
		assertEquals(0, ((TRCProcess) exposed.getProcess()).getPid());
		assertEquals(2, node.getProcessProxies().size());

		// the hidden process goes with its only agent; the node stays for the other process
		ModelUtil.dispose(hidden.getAgent());
		assertEquals(1, node.getProcessProxies().size());
		assertSame(exposed.getAgentProxy().getProcessProxy(), node.getProcessProxies().get(0));
		assertEquals(null, hiddenProcess.getNode());
	}
}
