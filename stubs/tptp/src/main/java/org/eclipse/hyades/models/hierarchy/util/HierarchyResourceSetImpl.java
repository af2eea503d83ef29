/*
 * Stand-in for TPTP's shared resource set, which holds the resources (.trcmxmi, .trcnxmi,
 * .trcpxmi, .trcadlr) of every monitor, node, process and agent loaded in the workbench.
 */
package org.eclipse.hyades.models.hierarchy.util;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class HierarchyResourceSetImpl extends ResourceSetImpl {

	private static HierarchyResourceSetImpl instance;

	public static synchronized HierarchyResourceSetImpl getInstance() {
		if (instance == null) {
			instance = new HierarchyResourceSetImpl();
		}
		return instance;
	}
}
