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
 * Static helpers for locating views, workspace projects, monitors, logging agents and EMF
 * resources.
 */
public class LinkerUtils {

	public final static Map RESOURCE_OPTIONS = new HashMap();

	static {
		RESOURCE_OPTIONS.put("DECLARE_XML",Boolean.TRUE); //$NON-NLS-1$
		RESOURCE_OPTIONS.put("SKIP_ESCAPE",  Boolean.FALSE); //$NON-NLS-1$
	}
	
	
	private static String LogExplorerID = "org.eclipse.hyades.log.ui.internal.navigator.LogNavigator"; //$NON-NLS-1$

	
	/**
	 * Finds the PDProjectExplorer view in the active page.
	 */
	public static PDProjectExplorer getPDExplorer()
	{
		// Returns null when the view is not open or when any exception occurs, such as when there
		// is no active page.
		try {
			IWorkbenchPage persp = UIPlugin.getActivePage();
			IViewPart vp = persp.findView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
			if (vp == null)
				return null;
			return (PDProjectExplorer)vp;
		} catch (Exception e) { }
		return null;
	}
	
	public static PDProjectExplorer showPDExplorer()
	{
		// Unlike getPDExplorer, showView opens the view if needed. Any exception still yields
		// null.
		try {
			IWorkbenchPage persp = UIPlugin.getActivePage();
			IViewPart vp = persp.showView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
			if (vp == null)
				return null;
			return (PDProjectExplorer)vp;
		} catch (Exception e) { }
		return null;
	}	

	public static LogNavigator getLogNavigator()
	{
		try
		{
			IWorkbenchPage persp = UIPlugin.getActivePage();
			IViewPart vp = persp.findView(LogExplorerID);
			if (vp != null)
			{
				return (LogNavigator) vp;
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
				return (LogNavigator) vp;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		return null;
	}

	/**
	 * Find all agents in this node that are of type Logging
	 * @param node
	 * @return the logging agents of the node
	 */
	public static List getLogAgentsFromNode(TRCNode node) {
		List ret = new ArrayList();
		Iterator processIterator = node.getProcessProxies().iterator();
		while (processIterator.hasNext()) {
			TRCProcessProxy proc = (TRCProcessProxy)processIterator.next();
			Iterator agentIterator = proc.getAgentProxies().iterator();
			while (agentIterator.hasNext()) {
				TRCAgentProxy agent = (TRCAgentProxy)agentIterator.next();
				// Exact, case-sensitive match on the agent type. A node without matches gives an
				// empty list.
				if ("Logging".equals(agent.getType())) //$NON-NLS-1$
					ret.add(agent);
			}
		}
		return ret;
	}


/**
 * Loads all monitors from the resource set.
 * 
 * @param resourceSet The resource set to load from.
 */
public static EObject[] loadMonitorsFromResourceSet(ResourceSet resourceSet) {

	List resources = resourceSet.getResources();
	int size = resources.size();
	Resource res;
	List contents;
	Iterator iter;
	// At least one slot per resource. Slots past the last monitor found stay null.
	EObject[] eObjects = new EObject[size];
	int i = 0;

	for (int idx = 0; idx < size; idx++) {
		res = (Resource) resources.get(idx);
		contents = res.getContents();
		iter = contents.iterator();

		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof TRCMonitor) {
				if (i == eObjects.length) {
					EObject[] grown = new EObject[i * 2];
					System.arraycopy(eObjects, 0, grown, 0, i);
					eObjects = grown;
				}
				eObjects[i++] = (TRCMonitor) obj;
			}
		}
	}
	return eObjects;
}

	/**
	 * Gets all projects in the workspace.
	 * 
	 * @return The projects of the workspace.
	 */
	public static List getProjects() {
		IWorkspaceRoot wsRoot = getWorkspaceRoot();
		IProject[] projects = wsRoot.getProjects();
		// Copied into a new list, so callers may modify it.
		ArrayList list = new ArrayList();
		for (int i = 0; i < projects.length; i++)
			list.add(projects[i]);
		return list;
	}

	/**
	 * Gets the workspace root.
	 * 
	 * @return The workspace root.
	 */
	private static IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}
	
	
	/**
	 * Load all the EObjects from the given Resource (=file)
	 * 
	 * @param resourceSet
	 * @param file A ECLIPSE IFile
	 * @return the loaded objects
	 */
	public static EObject[] load(ResourceSet resourceSet, IFile file) {
		// A null file gives an empty array. The workspace full path is what
		// createPlatformResourceURI expects.
		if (file == null) return new EObject[0];
		return load(resourceSet,file.getFullPath().toString());
		}
		

	/**
	 * Load all the EObjects from the given Resource (=file) - full fileName must be provided.
	 * 
	 * @param resourceSet
	 * @param fileName The full filename of the resource to load
	 * @return the loaded objects
	 */ 
	public static EObject[] load(ResourceSet resourceSet, String fileName) {
		if (fileName == null) return new EObject[0];

		URI uri = URI.createPlatformResourceURI(fileName);
		Resource resource = null;
		try {
			if (resourceSet != null) {
				// Loads on demand and keeps the resource in the set, so a later call returns the
				// same resource.
				resource = resourceSet.getResource(uri, true);
			} else {
				// Without a set, the factory is chosen by file extension and the resource belongs
				// to no set. RESOURCE_OPTIONS is only used on this path.
				Resource.Factory factory = getResourceFactory(FileUtil.getFileExtension(fileName));
				if (factory != null){
					resource = factory.createResource(uri);
					resource.load(RESOURCE_OPTIONS);
				}
			}
		} catch (Exception exc) {
			resource = null;
		}
		
		// Every load failure is swallowed and reported as an empty array.
		if (resource == null){
			return new EObject[0];
		}
		
		return resource.getContents().toArray(new EObject[resource.getContents().size()]);
}

	public static Resource.Factory getResourceFactory(String fileExtension) {
		Resource.Factory factory = null;
		if (fileExtension != null) {
            factory = (Resource.Factory)Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get(fileExtension);
			if (factory != null) {
				return factory;
			}
		}
    	// Falls back to the registry's default-extension factory. This can still be null if none
    	// is registered.
    	factory = (Resource.Factory)Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get(Resource.Factory.Registry.DEFAULT_EXTENSION);
		return factory;   
	}
	
	
	
}
