/*
 * Finds the trace explorer and log navigator views in the active workbench page, collects logging
 * agents under a trace node, and loads EMF resource contents such as monitors. The find methods
 * return a view only if it is already open, while the show methods open it first. load(IFile)
 * passes the file's workspace path to load(String), which reads it either through a given resource
 * set or through a factory chosen by file extension with the shared options.
 * loadMonitorsFromResourceSet scans the top-level contents of each resource in a set for monitors.
 */
package com.ibm.rpa.internal.ui.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.log.ui.internal.navigator.LogNavigator;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.internal.ui.PDProjectExplorer;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.ui.internal.util.FileUtil;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * LinkerUtils is an internal class , to get the emf monitor model and project explorer.
 * <p>
 * <b>Note:</b> this is internal implementation and is not intended for use in other
 * applications.
 * 
 */
public class LinkerUtils
{

	/**
	 * Mutable and shared: load(ResourceSet, String) passes it to Resource.load only when the
	 * resource set is null, so any change here affects every such load.
	 */
	public static final Map RESOURCE_OPTIONS = new HashMap();

	/**
	 * Fills the shared static options, which load() without a resource set uses.
	 */
	static
	{
		RESOURCE_OPTIONS.put("DECLARE_XML", Boolean.TRUE); //$NON-NLS-1$
		RESOURCE_OPTIONS.put("SKIP_ESCAPE", Boolean.FALSE); //$NON-NLS-1$
	}

	private static String LogExplorerID = "org.eclipse.hyades.log.ui.internal.navigator.LogNavigator"; //$NON-NLS-1$

	/**
	 * findView does not open the view, so this gives null when it is closed; any exception, such
	 * as no active page or a failed cast, also gives null.
	 */
	public static PDProjectExplorer getPDExplorer()
	{
		try
		{
			IWorkbenchPage persp = UIPlugin.getActivePage();
			IViewPart vp = persp.findView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer"); //$NON-NLS-1$
			if (vp != null)
			{
				PDProjectExplorer PDExp = (PDProjectExplorer) vp;
				return PDExp;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		return null;
	}

	/**
	 * Unlike getPDExplorer, showView opens the view if it is closed and brings it forward;
	 * failures still give null.
	 */
	public static PDProjectExplorer showPDExplorer()
	{
		try
		{
			IWorkbenchPage persp = UIPlugin.getActivePage();
			IViewPart vp = persp.showView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer"); //$NON-NLS-1$
			if (vp != null)
			{
				PDProjectExplorer PDExp = (PDProjectExplorer) vp;
				return PDExp;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		return null;
	}

	/**
	 * Same lookup as getPDExplorer but for the log view id; null when closed or on any exception.
	 */
	public static LogNavigator getLogNavigator()
	{
		try
		{
			IWorkbenchPage persp = UIPlugin.getActivePage();
			IViewPart vp = persp.findView(LogExplorerID);
			if (vp != null)
			{
				LogNavigator logNav = (LogNavigator) vp;
				return logNav;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		return null;
	}

	public static LogNavigator showLogNavigator()
	{
		try
		{
			IWorkbenchPage persp = UIPlugin.getActivePage();
			
			IViewPart vp = persp.showView(LogExplorerID);
			if (vp != null)
			{
				LogNavigator logNav = (LogNavigator) vp;
				return logNav;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		return null;
	}

	/**
	 * Visits every agent of every process of the node and keeps those whose type equals "Logging"
	 * exactly (case-sensitive); gives an empty list when none match.
	 */
	public static List getLogAgentsFromNode(TRCNode node)
	{
		List agents = new ArrayList();
		for (Iterator processIter = node.getProcessProxies().iterator(); processIter.hasNext();)
		{
			for (Iterator agentIter = ((TRCProcessProxy) processIter.next()).getAgentProxies().iterator(); agentIter
					.hasNext();)
			{
				TRCAgentProxy agentProxy = (TRCAgentProxy) agentIter.next();
				if ("Logging".equals(agentProxy.getType()))//$NON-NLS-1$
				{
					agents.add(agentProxy);
				}
			}
		}
		return agents;
	}

	/**
	 * At least one slot per resource: with 3 resources and 2 monitors the result is [m1, m2,
	 * null], so callers must skip null entries.
	 */
	public static EObject[] loadMonitorsFromResourceSet(ResourceSet resourceSet)
	{
		final List resources = resourceSet.getResources();
		final int size = resources.size();
		EObject[] eObjects = new EObject[size];

		// i counts the monitors stored so far. The array doubles only when one resource holds
		// several monitors: one resource with 3 monitors starts at length 1, grows to 2, then to
		// 4, giving [m1, m2, m3, null]. An empty set gives an empty array, so the doubling never
		// starts from length 0.
		int i = 0;
		for (int idx = 0; idx < size; idx++)
		{
			final Resource res = (Resource) resources.get(idx);
			final List contents = res.getContents();
			for (final Iterator iter = contents.iterator(); iter.hasNext();)
			{
				final Object obj = iter.next();
				if (obj instanceof TRCMonitor)
				{
					if (i == eObjects.length)
					{
						final EObject[] grown = new EObject[i * 2];
						System.arraycopy(eObjects, 0, grown, 0, i);
						eObjects = grown;
					}
					eObjects[i++] = (TRCMonitor) obj;
				}
			}

		}
		return eObjects;
	}

	public static List getProjects()
	{
		IWorkspaceRoot wsRoot = getWorkspaceRoot();
		IProject[] projects = wsRoot.getProjects();
		// Returns a new modifiable list copied from the workspace's project array.
		ArrayList list = new ArrayList();
		for (int i = 0; i < projects.length; i++)
		{
			list.add(projects[i]);
		}
		return list;
	}

	private static IWorkspaceRoot getWorkspaceRoot()
	{
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	public static EObject[] load(ResourceSet resourceSet, IFile file)
	{
		if (file == null)
		{
			return new EObject[0];
		}
		// The full workspace path, for example "/proj/dir/f.x", becomes a platform resource URI in
		// the other overload.
		return load(resourceSet, file.getFullPath().toString());
	}

	/**
	 * A null path, a missing factory or a load error gives an empty array.
	 */
	public static EObject[] load(ResourceSet resourceSet, String fullPath)
	{
		if (fullPath == null)
		{
			return new EObject[0];
		}

		URI uri = URI.createPlatformResourceURI(fullPath);
		Resource resource = null;

		try
		{
			// getResource(uri, true) loads on demand and the resource stays in the caller's set;
			// without a set, a new resource is created and loaded with RESOURCE_OPTIONS.
			if (resourceSet != null)
			{
				resource = resourceSet.getResource(uri, true);
			}
			else
			{
				final Resource.Factory factory = getResourceFactory(FileUtil.getFileExtension(fullPath));
				if (factory != null)
				{
					resource = factory.createResource(uri);
					resource.load(RESOURCE_OPTIONS);
				}
			}
		}
		catch (Exception e)
		{
			resource = null;
		}
		
		if (resource == null)
		{
			return new EObject[0];
		}

		// Only top-level contents are copied, in resource order; nested objects are reached
		// through them.
		return (EObject[]) resource.getContents().toArray(new EObject[resource.getContents().size()]);
	}

	/**
	 * An exact extension match wins; otherwise, including for a null extension, the "*" default
	 * factory is used, which can itself be missing and give null.
	 */
	public static Resource.Factory getResourceFactory(final String fileExtension)
	{
		if (fileExtension != null)
		{
			final Resource.Factory factory = (Resource.Factory) Resource.Factory.Registry.INSTANCE
					.getExtensionToFactoryMap().get(fileExtension);
			if (factory != null)
			{
				return factory;
			}
		}
		return (Resource.Factory) Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get("*");
	}
}
