/*
 * Stand-in for TPTP's profiling content provider: the monitors known in each workspace container.
 */
package org.eclipse.hyades.trace.internal.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;

public class PDContentProvider {

	private static final Map monitors = new HashMap();

	/**
	 * @return the monitors of the container (a live list)
	 */
	public static synchronized List getMonitors(IContainer container) {
		List list = (List) monitors.get(container.getFullPath());
		if (list == null) {
			list = new ArrayList();
			monitors.put(container.getFullPath(), list);
		}
		return list;
	}

	public static synchronized void addMonitor(IContainer container, TRCMonitor monitor) {
		List list = getMonitors(container);
		if (!list.contains(monitor)) {
			list.add(monitor);
		}
	}

	/** @return the monitors of every container */
	public static synchronized List getMonitors() {
		List all = new ArrayList();
		for (java.util.Iterator i = monitors.values().iterator(); i.hasNext();) {
			all.addAll((List) i.next());
		}
		return all;
	}
}
