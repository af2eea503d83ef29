/*
 * Stand-in for TPTP's SaveUtil: saves a monitor with the resources of its nodes, processes and
 * agents.
 */
package org.eclipse.hyades.models.hierarchy.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;

public class SaveUtil {

	public static void save(TRCMonitor monitor, IProgressMonitor progressMonitor) throws Exception {
		List objects = new ArrayList();
		objects.add(monitor);
		for (Iterator nodes = monitor.getNodes().iterator(); nodes.hasNext();) {
			TRCNode node = (TRCNode) nodes.next();
			objects.add(node);
			for (Iterator processes = node.getProcessProxies().iterator(); processes.hasNext();) {
				TRCProcessProxy process = (TRCProcessProxy) processes.next();
				objects.add(process);
				for (Iterator agents = process.getAgentProxies().iterator(); agents.hasNext();) {
					TRCAgentProxy agent = (TRCAgentProxy) agents.next();
					if (agent.getAgent() != null) {
						objects.add(agent.getAgent());
					}
				}
			}
		}
		progressMonitor.beginTask("", objects.size()); //$NON-NLS-1$
		List saved = new ArrayList();
		for (Iterator i = objects.iterator(); i.hasNext();) {
			Resource resource = ((EObject) i.next()).eResource();
			if (resource != null && !saved.contains(resource)) {
				resource.save(Collections.EMPTY_MAP);
				resource.setModified(false);
				saved.add(resource);
			}
			progressMonitor.worked(1);
		}
		progressMonitor.done();
	}
}
