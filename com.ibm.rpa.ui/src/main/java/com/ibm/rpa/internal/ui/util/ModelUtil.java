package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.model.AbstractUIElement;
import com.ibm.rpa.internal.ui.model.CounterDescriptorUIElement;
import com.ibm.rpa.internal.ui.model.DescriptorUIElement;
import com.ibm.rpa.itm.api.IITMQueryClient;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;
import org.eclipse.hyades.trace.internal.ui.PDContentProvider;
import org.eclipse.ui.progress.IElementCollector;

/**
 * Container class for a bunch of static utility methods for model data
 * 
 */
public class ModelUtil
{
	/**
	 * The method creates a hidden hierarchy model (monitor, node, process and agent)
	 * which is not attached to any project. The created resources get URIs with the
	 * scheme "fakeuri", so that they are not stored in a project until the agent is
	 * exposed with <i>exposeHiddenAgent</i>.
	 * @return the agent proxy of the hidden agent
	 */
	public static TRCAgentProxy createHiddenAgent()
	{
		// A null project gives the monitor a "fakeuri" URI. Node, process and agent each check
		// their parent's URI scheme, so the whole hidden chain stays fakeuri.
		TRCMonitor trcMonitor = createMonitor( null, "internalMonitor" ); //$NON-NLS-1$
		TRCNode trcNode = createNode( trcMonitor, "internalNode", null ); //$NON-NLS-1$
		TRCProcessProxy trcProcessProxy = createProcess( trcNode, "internalProcess", true ); //$NON-NLS-1$
		TRCAgentProxy trcAgentProxy = createAgent( trcProcessProxy, "internalAgent" ); //$NON-NLS-1$
		return trcAgentProxy;
	}
	
	/**
	 * destroys the model element and any other elements which become invalid when
	 * the model element is destroyed.
	 * Clients should call this method on models which should be destroyed.
	 * 
	 * @param object
	 */
	public static void dispose( EObject object )
	{
		// Set only for agent, agent proxy, process and node. A monitor has no parent here, so the
		// upward cascade below stops at the monitor.
		EObject parent = null;
		boolean isOnlyChild = false;		

		// try to remove it from the model; we need to maintain the bidirectional containment
		if (object instanceof TRCAgent)
		{
			TRCAgent agent = (TRCAgent)object;
			parent = agent.getAgentProxy();
			// An agent is the single child of its proxy, so removing it always empties the proxy.
			isOnlyChild = true;
			// Clear both ends of the link before unloading, so neither side still points at the
			// removed object.
			agent.getAgentProxy().setAgent(null);
			agent.setAgentProxy(null);			
		}
		else if (object instanceof TRCAgentProxy)
		{
			TRCAgentProxy agentProxy = (TRCAgentProxy)object;
			parent = agentProxy.getProcessProxy();
			// Count the children before the remove. Counting afterwards would always see one
			// fewer.
			isOnlyChild = agentProxy.getProcessProxy().getAgentProxies().size() == 1;
			agentProxy.getProcessProxy().getAgentProxies().remove( agentProxy );
			agentProxy.setProcessProxy(null);					
		}
		else if (object instanceof TRCProcessProxy)
		{
			TRCProcessProxy processProxy = (TRCProcessProxy)object;
			parent = processProxy.getNode();
			isOnlyChild = processProxy.getNode().getProcessProxies().size() == 1;
			processProxy.getNode().getProcessProxies().remove( processProxy );
			processProxy.setNode(null);					
		}
		else if (object instanceof TRCNode)
		{
			TRCNode node = (TRCNode)object;
			parent = node.getMonitor();
			isOnlyChild = node.getMonitor().getNodes().size() == 1;
			node.getMonitor().getNodes().remove( node );
			node.setMonitor( null );					
		}				
		
		// unload the object from its resource
		Resource resource = object.eResource();
		if (resource != null)
		{
			ResourceSet resourceSet = resource.getResourceSet();
			// Take the resource out of the shared set before unloading it, so lookups through the
			// set no longer find it.
			resourceSet.getResources().remove( resource );
			resource.unload();
			resource.getContents().remove( object );
		}
		
		// don't leave an empty parent around
		if (parent != null && isOnlyChild)
		{
			// Recurses upward. An agent removes its proxy, a last proxy removes its process, and
			// so on up to the monitor.
			dispose( parent );
		}
	}
	
	/**
	 * Expose the hidden (fake) agent passed in as the agent and create a place to it in the 
	 * hierarchy model where it can be found by TPTP and used by us.
	 * 
	 * It sets the URI instead of removing it in order to make the content can be seen in
	 * an .trcaxmi file.
	 *  
	 * @param agentProxy The agent created earlier. See <i>createHiddenAgent</i>
	 * @param projectName	Name of the project in which we store the instance hierarchy
	 * @param monitorName	Name of the monitor in which 'our' agent is placed in (in the content provider)
	 * @param nodeName	The node name, of the agent.
	 * @param ipAddress	Optional. The IP of the node running the agent represented as a String
	 * @param processName	Name of the process running the agent
	 * @param agentName	Name of the agent (e.g. <code>CBE_IPC</code>)
	 * @param agentType	Type of the <code>TRCAgentProxy</code>, use the represented name for 
	 *  						a pseudo agent as in Monitor UI
	 * @throws CoreException	IF the related project cannot be created or opened.
	 */
	public static void exposeHiddenAgent( TRCAgentProxy agentProxy, String projectName, String monitorName, String nodeName, String ipAddress, String processName, String agentName, String agentType ) throws CoreException
	{
		// change agent name and properties.
		agentProxy.setName( agentName );
		agentProxy.getAgent().setName(agentName);
		agentProxy.setType(agentType);
		// Exposed agents get runtime id "0" on both the proxy and the agent.
		agentProxy.setRuntimeId("0"); //$NON-NLS-1$
		agentProxy.getAgent().setRuntimeId("0"); //$NON-NLS-1$
		// Start time is stored in whole seconds, for example 1700000000123 ms becomes 1700000000.
		agentProxy.setStartTime(System.currentTimeMillis()/1000);
		
		// The project must exist before the monitor is made. A non-null project gives the monitor
		// a platform:/resource URI, so node and process get real file paths instead of fakeuri
		// ones.
		IProject project = createProject( projectName );
		TRCMonitor monitor = createMonitor( project, monitorName );
		TRCNode node = createNode( monitor, nodeName, ipAddress);
		TRCProcessProxy process = createProcess( node, processName, true );
		
		// The agent proxy still hangs under the hidden process at this point. It is detached there
		// before it is attached to the real process.
		TRCProcessProxy oldProcess = agentProxy.getProcessProxy();
		oldProcess.getAgentProxies().remove( agentProxy );
		
		process.getAgentProxies().add( agentProxy );
		agentProxy.setProcessProxy( process );
		
		// change URI of Hierachy resource within a specified scheme
		switchResourceURI(agentProxy.getAgent());
		
		// remove the process if there are no more agents
		if (oldProcess.getAgentProxies().isEmpty())
		{
			// Disposing the emptied hidden process cascades to the hidden node and monitor when
			// each becomes empty.
			dispose( oldProcess );
		}
	}
	
	/**
	 * A simple util method to retrieve the IDs of all descriptors
	 * which match the passed-in agent profile.
	 * @param agentProfile	The information about the monitoring agent.
	 * @param agentProxy	The initial instance of the selected agentProxy
	 * @return list of IDs
	 */
	public static String[] findDescriptorIDs( Map agentProfile, TRCAgentProxy agentProxy )
	{
		// agentProfile is nested: node name, then agent name, then a map tree keyed by descriptor
		// names.
		String nodeName = agentProxy.getProcessProxy().getNode().getName();
		Object obj = agentProfile.get(nodeName);
		if (obj != null && obj instanceof Map)
		{
			Map agents = (Map)obj;
			obj = agents.get( agentProxy.getName() );
			if (obj != null && obj instanceof Map)
			{			
				Map descriptors = (Map)obj;
				//check all children descriptors 
				for (Iterator iter = agentProxy.getAgent().getDescriptor().iterator(); iter.hasNext();) 
				{
					SDDescriptor descriptor = (SDDescriptor)iter.next();				
					// Only the first top-level descriptor named like the agent is used. Returns
					// null when the node, the agent or that descriptor is missing.
					if(descriptor.getName().equals(agentProxy.getName()))
					{				
						Set set = new HashSet();
						collectDescriptorIDs( descriptors, descriptor.getChildren(), set );
						String[] result = new String[set.size()];
						set.toArray(result);
						return result;
					}				
				}					
			}
		}
		return null;	
	}
	
	
	/**
	 * Queries the child descriptors of the given parent descriptor through the
	 * client and wraps every descriptor added to the parent during the query
	 * into a UI element.
	 * @param client		An IITMQueryClient proxy client.
	 * @param parent	The descriptor whose children are queried.
	 * @param parentElement	The UI element of the parent descriptor.
	 * @param out	The output stream passed to new descriptor UI elements.
	 * @param waitForResultTimeout	The timeout of the query.
	 * @param collector	Optional. Receives the created elements.
	 * @param monitor	The progress monitor passed to the collector.
	 * @return the UI elements of the child descriptors.
	 */
	public static AbstractUIElement[] getChildDescriptors( IITMQueryClient client, final SDDescriptor parent, final AbstractUIElement parentElement, final OutputStream out, int waitForResultTimeout, IElementCollector collector, IProgressMonitor monitor ) throws QueryTimeoutException, QueryExecutionException, IOException, InterruptedException
	{
		
		final Set result = new HashSet();
		
		// Collects only descriptors that are added as direct children of parent while the query
		// runs. Deeper descendants are ignored.
		AdapterImpl adapter = new AdapterImpl() 
		{
			public void notifyChanged(Notification notification) 
			{
				if (notification.getEventType() == Notification.ADD)
				{					
					Object obj = notification.getNewValue();
					if (obj != null && obj instanceof SDDescriptor)
					{
						SDDescriptor desc = (SDDescriptor)notification.getNewValue();
						if (parent == desc.getParent() )
						{
							Object element = null;
	           	if (desc instanceof SDCounterDescriptor )
	           		element = new CounterDescriptorUIElement(parentElement, (SDCounterDescriptor)desc);
	           	else 
	           		element = new DescriptorUIElement(parentElement, desc, client, out);
	           	           
	           	 // result is a HashSet, so the returned array has no defined order.
	           	 result.add( element );					
						}					
          }							
				}				
			}
		};
	
		parent.eAdapters().add( adapter );

		try
		{
			client.queryForChildDescriptors(new String[] {parent.getId()}, waitForResultTimeout);
		}
		finally
		{
			// The adapter is removed even when the query throws or times out, so later additions
			// to parent are not collected.
			parent.eAdapters().remove( adapter );
		}
	
		AbstractUIElement[] array = new AbstractUIElement[ result.size() ];
    result.toArray(array);
    if (collector != null)
    	collector.add(array, monitor);
    return array;
	}
	
	/**
	 * A simple internal method to retrieve the IDs of the qualified 
	 * descriptors and store them to the result set.
	 * @param map	The initial map of property items.
	 * @param descriptors	The children list of agent based descriptors.
	 * @param results	The result set for storing the ID of the selected descriptor.
	 */
	private static void collectDescriptorIDs( Map map, Collection descriptors, Set results )
	{
		SDDescriptor next = null;
	
		for (Iterator iter = descriptors.iterator(); iter.hasNext();)
		{
			next=(SDDescriptor)iter.next();
	    if (map.containsKey(next.getName()))
	    {
	    	// A counter descriptor is a leaf whose ID is taken. Any other matching descriptor
	    	// descends into the nested map under its name.
	    	if (next instanceof SDCounterDescriptor)
	      {
	         results.add(next.getId());
	      }
	      else
	      {
	      	// The value under a non-counter descriptor's name must be a Map, or this cast fails.
	      	collectDescriptorIDs((Map)map.get(next.getName()), next.getChildren(), results);
	      }
	    }
		}
	}	
	
		/**
	 * Creates a new agent proxy with its agent and a new resource for the agent.
	 * 
	 * @param process The process in which the agent is hosted
	 * @param agentName the name of the new agent
	 * @return a new agent proxy
	 */
	public static TRCAgentProxy createAgent( TRCProcessProxy process, String agentName )
	{	
			
		// The URI follows the parent's scheme, so hidden agents stay under fakeuri.
		URI uri = null;
 		// check if we need to have an empty URI (if the monitor has no project) or a real URI
 		if (process.eResource().getURI().scheme().equals("fakeuri")) //$NON-NLS-1$
 		{
 			uri = URI.createURI(new StringBuffer("fakeuri://uri/agent").append(System.currentTimeMillis()).append(".trcaxmi").toString()); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
 		}
 		else
 		{
 			IPath filePath = getProjectPath(process.getNode().getMonitor());
 		  // Builds the file name from the sanitized path plus a time suffix. For monitor "My Mon",
 		  // node "host.a", process "p" and agent "ag" it gives
 		  // "My_Mon_host_a_p_ag_<millis>.trcaxmi" next to the monitor file. The millisecond suffix
 		  // separates agents that share all four names.
 		  filePath = filePath.append(new StringBuffer(replaceNonAlphaNumeric(new StringBuffer(String.valueOf(process.getNode().getMonitor().getName())).append('_').append(process.getNode().getName()).append('_').append(process.getName()).append('_').append(agentName).toString(), '_')).append('_').append(System.currentTimeMillis()).append(".trcaxmi").toString()); //$NON-NLS-1$
 		  uri = URI.createURI(filePath.toString());
 		}

		Resource agDoc = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri); 
		agDoc.setModified(true);
		// add it to the resource set
		HierarchyResourceSetImpl.getInstance().getResources().add(agDoc);
		TRCAgentProxy trcAgentProxy = HierarchyFactory.eINSTANCE.createTRCAgentProxy(); 
		// this has to be set immediately as this establishes the links between model objects
		trcAgentProxy.setProcessProxy( process );
		trcAgentProxy.setName( agentName );
		TRCAgent trcAgent = HierarchyFactory.eINSTANCE.createTRCAgent();
		// Only the agent is put into agDoc. The proxy gets no resource of its own here.
		trcAgent.setAgentProxy(trcAgentProxy);
		agDoc.getContents().add(trcAgent);
		
		
		return trcAgentProxy;
	}
	
	/**
	 * Create/check existing project, which is the container for the hierarchy model.
	 * @param projectName
	 * @return the opened project
	 * @throws CoreException
	 */
	public static IProject createProject( String projectName ) throws CoreException
	{
    // Get the project		
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( projectName );	
		// check if it is there
		if (!project.exists())
		{
			// create(null) and open(null) run without a progress monitor. open is called in both
			// branches, so an existing closed project is opened too.
			project.create( null );
		}
		project.open( null );		
		return project;
	}		

	/**
	 * Create/check the existence of the monitor in the container.
	 * 
	 * TODO: Check if this really needs to exist like that - the folder
	 * should be sufficient 
	 * @param project
	 * @param monitorName
	 * @return a new or existing TRC monitor object
	 */
	public static TRCMonitor createMonitor( IProject project, String monitorName )
	{
		
		URI uri = null;
		if (project != null)
		{
			// check if it already exists
			for (Iterator iter = PDContentProvider.getMonitors(project).iterator(); iter.hasNext();)
			{
			  TRCMonitor current = (TRCMonitor)iter.next();
			  // An existing monitor with the same name is returned as is, and no new file is made.
			  if (monitorName.equals(current.getName()))
			    return current;					
			}				
			IPath filePath = project.getFullPath();
		  // For example, "Default Monitor" becomes "Default_Monitor.trcmxmi" in the project root.
		  filePath = filePath.append(new StringBuffer(replaceNonAlphaNumeric(monitorName, '_')).append(".trcmxmi").toString()); //$NON-NLS-1$
		  uri = URI.createURI(new StringBuffer("platform:/resource").append(filePath.toString()).toString()); //$NON-NLS-1$
		}
		else
		{
			// Hidden monitors are never registered with PDContentProvider, so they do not appear
			// in the monitor tree.
			uri = URI.createURI(new StringBuffer("fakeuri://uri/monitor").append(System.currentTimeMillis()).append(".trcmxmi").toString()); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		}
	
		Resource monDoc = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);						
		monDoc.setModified(true);
		HierarchyResourceSetImpl.getInstance().getResources().add(monDoc);
    TRCMonitor monitor = HierarchyFactory.eINSTANCE.createTRCMonitor();    
    monDoc.getContents().add(monitor);  
    monitor.setName(monitorName);

    if (project != null)
    	PDContentProvider.addMonitor( project, monitor );
		
		return monitor;
		
	}
	
	/**
	 * Creates a new node (or look up an existing node by its name), 
	 * adds it to the monitor, and creates a new resource.
	 * 
	 * @param monitor
	 * @param nodeName
	 * @param ipAddress
	 * @return a new or existing TRC node object
	 */
	public static TRCNode createNode( TRCMonitor monitor, String nodeName, String ipAddress)
	{
		
		for (Iterator iter = monitor.getNodes().iterator(); iter.hasNext();)
		{
			TRCNode current = (TRCNode)iter.next();
			// Lookup is by exact node name. The IP address is not compared and is not updated on
			// an existing node.
			if (nodeName.equals(current.getName()))
				return current;					
		}				
		
		URI uri = null;
		// check if we need to have an empty URI (if the monitor has no project) or a real URI
 		if (monitor.eResource().getURI().scheme().equals("fakeuri")) //$NON-NLS-1$
 		{
 			uri = URI.createURI(new StringBuffer("fakeuri://uri/node").append(System.currentTimeMillis()).append(".trcnxmi").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

 		}
 		else
 		{
 			IPath filePath = getProjectPath(monitor);
    	// No time suffix here, so the same monitor and node names always map to the same
    	// ".trcnxmi" file.
    	filePath = filePath.append(new StringBuffer(replaceNonAlphaNumeric(new StringBuffer(String.valueOf(monitor.getName())).append('_').append(nodeName).toString(), '_')).append(".trcnxmi").toString()); //$NON-NLS-1$
 		  uri = URI.createURI(filePath.toString());  
 		}
		
		Resource nodeDoc = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);			
		nodeDoc.setModified(true);
		HierarchyResourceSetImpl.getInstance().getResources().add(nodeDoc);
		
    TRCNode node = HierarchyFactory.eINSTANCE.createTRCNode();
    node.setMonitor(monitor);
    node.setName(nodeName); 
    node.setIpAddress(ipAddress);
    nodeDoc.getContents().add(node);
    monitor.getNodes().add(node);
		
		return node;
	}
	
	/**
	 * @param node
	 * @param processName
	 * @param reuseExisting
	 * @return a new or existing process object
	 */
	public static TRCProcessProxy createProcess( TRCNode node, String processName, boolean reuseExisting )
	{
		
			// With reuseExisting false, a new process is always created, even when one with the
			// same name exists.
			if (reuseExisting)
			// check if it already exists
			for (Iterator iter = node.getProcessProxies().iterator(); iter.hasNext();)
			{
				TRCProcessProxy current = (TRCProcessProxy)iter.next();
				if (processName.equals(current.getName()))
					return current;					
			}
			
			URI uri = null;
  		// check if we need to have an empty URI (if the monitor has no project) or a real URI
 			if (node.eResource().getURI().scheme().equals("fakeuri")) //$NON-NLS-1$
 			{	 		
 				uri = URI.createURI(new StringBuffer("fakeuri://uri/process").append(System.currentTimeMillis()).append(".trcpxmi").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
 			}
 			else
 			{
 				IPath filePath = getProjectPath(node.getMonitor());
	  	  // Same naming scheme as agents: "<monitor>_<node>_<process>_<millis>.trcpxmi" after
	  	  // sanitizing.
	  	  filePath = filePath.append(new StringBuffer(replaceNonAlphaNumeric(new StringBuffer(String.valueOf(node.getMonitor().getName())).append('_').append(node.getName()).append('_').append(processName).toString(), '_')).append('_').append(System.currentTimeMillis()).append(".trcpxmi").toString()); //$NON-NLS-1$
	  	  uri = URI.createURI(filePath.toString());
 			}
			
			
			Resource pDoc = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);	
			pDoc.setModified(true);
			HierarchyResourceSetImpl.getInstance().getResources().add(pDoc);
			
			TRCProcessProxy process = HierarchyFactory.eINSTANCE.createTRCProcessProxy();
		  process.setNode( node );
		  process.setName(processName); 		  		  
		  pDoc.getContents().add(process);  			
			
			return process;
	}	
	
	/**
	 * Get the nearest containing model element for an arbitrary 
	 * set of agents: the agent itself for a single agent, the common node
	 * if all agents are hosted on the same node, otherwise the monitor
	 * of the first agent.
	 * 
	 * @param agentProxies
	 * @return an <code>EObject</code> (<code>null</code> if null/empty array passed in)
	 */
	public static EObject getNearestContainingObject(TRCAgentProxy[] agentProxies)
	{
		if (agentProxies == null || agentProxies.length <= 0)
		{
			return null;
		}
		else if (agentProxies.length == 1)
		{
			return agentProxies[0];
		}
		else
		{
			// if all host on the same node, return node.
			if (isCommonHost(agentProxies))
			{
				return agentProxies[0].getProcessProxy().getNode();
			}
			else
			{
				return (EObject)agentProxies[0].getProcessProxy().getNode().getMonitor();				
			}
		}
	}
	
	/**
	 * Check if passed in TRC agent proxy represents a DCI agent or not.
	 * @param agentProxy TRC agent proxy
	 * @return <code>true</code> if TRC agent proxy represents a DCI agent; else returns <code>false</code>.
	 */
	public static boolean isDCIAgent(TRCAgentProxy agentProxy)
	{
	  if (agentProxy != null)
	  {
	  	return "ARM Data Collection Agent".equals(agentProxy.getName()); //$NON-NLS-1$
	  }
	  else
	  {
	  	return false;
	  }
	}	
	/**
	 * Check if passed in TRC agent proxy represents an "ITM" pseudo agent or not 
	 * (the term ITM is just used in RPA). It is defined that ITM pseudo agent has 
	 * option with key com.ibm.rpa.internal.ui.profiling.type.pseudo and value 
	 * com.ibm.rpa.internal.ui.type.pseudo.tivoli.statistical.
	 * 
	 * @param agentProxy TRC agent proxy
	 * @return <code>true</code> if TRC agent proxy represents an "ITM" pseudo agent;
	 * else returns <code>false</code>.
	 */
	public static boolean isITMAgent(TRCAgentProxy agentProxy)
	{
		if (agentProxy != null)
		{		
			TRCConfiguration conf;
			TRCOption option;
			for (Iterator iter1 = agentProxy.getConfigurations().iterator(); iter1.hasNext();)
	    {
	    	conf=(TRCConfiguration)iter1.next();
	      for (Iterator iter2 = conf.getOptions().iterator(); iter2.hasNext();)
	      {
	      	option = (TRCOption)iter2.next();
	        if ("com.ibm.rpa.internal.ui.profiling.type.pseudo".equals(option.getKey())&& //$NON-NLS-1$
	        		"com.ibm.rpa.internal.ui.type.pseudo.tivoli.statistical".equals(option.getValue())) //$NON-NLS-1$
	        {
	          return true;
	        }
	      } 		
			}
		}
		return false;

	}	
	
	private static boolean isCommonHost(TRCAgentProxy[] agentProxies)
	{
		if ( agentProxies != null && agentProxies.length > 0)
		{
			// Nodes are compared by reference, not by name. Null or empty input counts as a common
			// host.
			TRCNode node = agentProxies[0].getProcessProxy().getNode();
			for (int i = 1; i < agentProxies.length; i++) 
			{
				if (agentProxies[i].getProcessProxy().getNode() != node)
					return false;
			}
			return true;
		}
		return true;
	}
	
	private static String replaceNonAlphaNumeric(String str, char replacement)
	{
		char[] cArray = str.toCharArray();
		for (int i=0; i < cArray.length; i++)
		{
			// Every character that is not a letter or digit is replaced, dots and spaces included.
			// For example, "a.b c" becomes "a_b_c". Non-ASCII letters are kept.
			if (!Character.isLetterOrDigit(cArray[i]))
				cArray[i] = replacement;
		}		
		return new String(cArray);		
	}
	
	/**
	 * If the URI of the selected agent is fake (scheme fakeuri), we are here 
	 * trying to make it point to a valid resource (trcaxmi file).
	 * @param agent
	 */
	private static void switchResourceURI(TRCAgent agent)
	{
		IPath filePath = getProjectPath(agent.getAgentProxy().getProcessProxy().getNode().getMonitor());
	  // The new name uses the agent name plus a time suffix. For example, agent "CBE_IPC"
	  // becomes "<project folder>/CBE_IPC_<millis>.trcaxmi".
	  filePath = filePath.append(new StringBuffer(replaceNonAlphaNumeric(agent.getName(), '_')).append('_').append(System.currentTimeMillis()).append(".trcaxmi").toString()); //$NON-NLS-1$
	  URI uri = URI.createURI(filePath.toString());
		Resource resource = agent.eResource();
		// Only the URI changes. The agent keeps the resource it already had.
		resource.setURI(uri);
        
	}
	
	private static IPath getProjectPath(TRCMonitor monitor)
	{
		// The folder is derived by dropping the file segment of the monitor URI. For example,
		// "platform:/resource/Proj/Mon.trcmxmi" becomes "platform:/resource/Proj". A one-segment
		// URI is kept whole.
		String monPath = monitor.eResource().getURI().toString();
  	IPath path = new Path(monPath);
  	if ( path.segmentCount() > 1)
  	    monPath = path.removeLastSegments(1).toString();
    path = new Path(monPath);
    return path;
	} 

}
