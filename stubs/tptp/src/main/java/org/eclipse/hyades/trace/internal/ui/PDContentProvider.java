/*
 * Stand-in for TPTP's profiling content provider: the monitors known in each workspace container,
 * starting with those saved in the workspace (.trcmxmi files), as after a restart.
 */
package org.eclipse.hyades.trace.internal.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.model.statistical.impl.StatisticalModel;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.impl.HierarchyModel;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;
import org.eclipse.hyades.models.trace.impl.TraceModel;
import org.eclipse.hyades.ui.internal.util.ResourceUtil;

public class PDContentProvider {

	private static final Map monitors = new HashMap();
	private static boolean savedLoaded;

	/**
	 * @return the monitors of the container (a live list)
	 */
	public static synchronized List getMonitors(IContainer container) {
		loadSaved();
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
		loadSaved();
		List all = new ArrayList();
		for (java.util.Iterator i = monitors.values().iterator(); i.hasNext();) {
			all.addAll((List) i.next());
		}
		return all;
	}

	/** Loads the monitors saved in the workspace into the shared resource set, once. */
	private static void loadSaved() {
		if (savedLoaded)
			return;
		savedLoaded = true;
		List files;
		try {
			files = (List) ResourceUtil.getFiles(ResourcesPlugin.getWorkspace().getRoot(), new String[] { "trcmxmi" }, null).get("trcmxmi"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (IllegalStateException e) {
			return; // no workspace
		}
		// the models the files name
		HierarchyModel.MODEL.getEPackage();
		TraceModel.MODEL.getEPackage();
		StatisticalModel.MODEL.getEPackage();
		for (int i = 0; i < files.size(); i++) {
			IFile file = (IFile) files.get(i);
			try {
				Resource resource = HierarchyResourceSetImpl.getInstance().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
				for (int j = 0; j < resource.getContents().size(); j++)
					if (resource.getContents().get(j) instanceof TRCMonitor)
						addMonitor(file.getParent(), (TRCMonitor) resource.getContents().get(j));
			} catch (RuntimeException e) {
				// a file that does not load is left out, as the profiling monitor does
			}
		}
	}
}
