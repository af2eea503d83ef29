package com.ibm.rpa.internal.core.util;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;
import org.eclipse.hyades.models.hierarchy.util.SaveUtil;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.models.trace.TraceFactory;
import org.eclipse.hyades.trace.internal.ui.PDContentProvider;
import org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil;

/**
 * Utility class for creating, searching and removing elements in Hierarchy Model.
 */
public class ModelUtil {
	private static final String INTERNAL_NODE = "internalNode"; //$NON-NLS-1$
	private static XRandom _randomGenerator = new XRandom();

	/**
	 * The monitor has no project, so it gets a fakeuri URI and the node, process and agent below
	 * take their fakeuri branches too. A new monitor is made on every call, because monitor lookup
	 * by name only happens when a project is given.
	 */
	public static TRCAgentProxy createHiddenAgent() {
		/*
		 * generate an internal Monitor
		 */
		TRCMonitor trcMonitor = createMonitor(null, "internalMonitor"); //$NON-NLS-1$
		/*
		 *  generate an internal Node
		 */
		TRCNode trcNode = createNode(trcMonitor, INTERNAL_NODE,null); //$NON-NLS-1$
		/*
		 * generate an internal Process
		 */
		TRCProcessProxy trcProcessProxy = createProcess(trcNode, "internalProcess",true); //$NON-NLS-1$
		/*
		 * Create an internal Agent using the Agent name as a lookup
		 */
		TRCAgentProxy trcAgentProxy = createAgent(trcProcessProxy,"internalAgent",true); //$NON-NLS-1$

		return trcAgentProxy;
	}
	
	/**
	 * Returns null when no node is given. Process and agent share agentName, so createAgent leaves
	 * the process part out of the agent file name.
	 */
	public static TRCAgent createExposedHiddenAgent(String agentName, TRCNode trcNode) {
		if(trcNode == null) {
			return null;
		}
		/*
		 * generate an internal Process
		 */
		TRCProcessProxy trcProcessProxy = createProcess(trcNode, agentName,true);
		// Runtime ids and pid must be set before createAgentProcess, which copies them from the
		// process proxy into a new TRCProcess.
		trcProcessProxy.setRuntimeId("0"); //$NON-NLS-1$
		trcProcessProxy.setPid(0);
		/*
		 * Create an internal Agent using the Agent name as a lookup
		 */
		TRCAgentProxy trcAgentProxy = createAgent(trcProcessProxy,agentName,true);
		trcAgentProxy.setRuntimeId("0"); //$NON-NLS-1$
		trcAgentProxy.getAgent().setRuntimeId("0"); //$NON-NLS-1$
		// Start time is in seconds, not milliseconds.
		trcAgentProxy.setStartTime(System.currentTimeMillis()/1000);
		/*
		 * Create an internal process for the Agent
		 */
		TRCProcess trcProcess = createAgentProcess(trcAgentProxy,true);
		// createAgentProcess does not link a new process to the agent, so the link is made here.
		trcProcess.setAgent(trcAgentProxy.getAgent());
		
		return trcAgentProxy.getAgent();
	}	
	/**
	 * Dispose the notion of resource occupied by this eobject.
	 * @param object
	 */
	public static void dispose(EObject object) {
		Resource resource;

		/*
		 * Find parent item
		 */
		EObject parent = null;
		boolean isOnlyChild = false;
		if (object instanceof TRCAgent) {
			TRCAgent agent = (TRCAgent) object;
			parent = agent.getAgentProxy();
			isOnlyChild = true;
			//Loose cross-reference links and let GC sort it out.
			agent.getAgentProxy().setAgent(null);
			agent.setAgentProxy(null);

		} else if (object instanceof TRCAgentProxy) {
			TRCAgentProxy agentProxy = (TRCAgentProxy) object;
			parent = agentProxy.getProcessProxy();
			// The count must be taken before the remove on the next line. If the remove came
			// first, the last child would read 0 and the parent would never be disposed.
			isOnlyChild = agentProxy.getProcessProxy().getAgentProxies().size() == 1; 
			agentProxy.getProcessProxy().getAgentProxies().remove(agentProxy);
			agentProxy.setProcessProxy(null);
		} else if (object instanceof TRCProcessProxy) {
			TRCProcessProxy processProxy = (TRCProcessProxy) object;
			parent = processProxy.getNode();
			isOnlyChild = processProxy.getNode().getProcessProxies().size() == 1;
			processProxy.getNode().getProcessProxies().remove(processProxy);
			processProxy.setNode(null);
		} else if (object instanceof TRCNode) {
			TRCNode node = (TRCNode) object;
			parent = node.getMonitor();
			isOnlyChild = node.getMonitor().getNodes().size() == 1;
			node.getMonitor().getNodes().remove(node);
			node.setMonitor(null);
		}
		
		/*
		 * Unload the object's resource
		 */
		resource = object.eResource();
		if (resource != null) {
			// The resource is taken out of its set before unload, so the set no longer hands it
			// out.
			ResourceSet resourceSet = resource.getResourceSet();
			resourceSet.getResources().remove(resource);
			resource.unload();
			resource.getContents().remove(object);
		}
		
		/*
		 * Recursively dispose parents without children
		 */
		if((parent != null) && isOnlyChild) {
			dispose(parent);
		}
	}

	/**
	 * The project is created if it is missing. If several monitors share the name, the last one
	 * wins. If none matches, nothing is saved.
	 */
	public static void saveResource(String projectName, String monitorName) throws Exception {
		IContainer project = createProject(new Path(projectName));
		TRCMonitor monitor = null;
		Iterator iter = PDContentProvider.getMonitors(project).iterator();
		while (iter.hasNext()) {
			TRCMonitor current = (TRCMonitor) iter.next();
			if (monitorName.equals(current.getName())) {
				monitor = current;
			}
		}
		if(monitor != null) {
			SaveUtil.save(monitor, new NullProgressMonitor());
		}
	}
	/**
	 * Renames the agent and, when a project and monitor name are given, moves it
	 * under the matching monitor, node and process.
	 * @param agentProxy
	 * @param projectName
	 * @param monitorName
	 * @param nodeName
	 * @param nodeIP
	 * @param processName
	 * @param agentName
	 * @param agentType
	 * @param agentRuntimeId
	 */
	public static void exposeHiddenAgent(TRCAgentProxy agentProxy, String projectName, String monitorName, String nodeName, String nodeIP, String processName, String agentName, String agentType, String agentRuntimeId) {
		agentProxy.setName(agentName);
		agentProxy.getAgent().setName(agentName);
		agentProxy.setType(agentType);
		//runtimeid may be set according to the argument
		agentProxy.setRuntimeId(agentRuntimeId);
		agentProxy.getAgent().setRuntimeId(agentRuntimeId);
		agentProxy.setStartTime(System.currentTimeMillis()/1000);
		// The agent is moved only when both the project and the monitor name are non-blank.
		// Otherwise it is only renamed.
		if (projectName != null && projectName.trim().length() > 0) {
			if ((monitorName != null) && (monitorName.trim().length() > 0)) {
				IContainer project = createProject(new Path(projectName));
				TRCMonitor monitor = createMonitor(project, monitorName);
				TRCNode node = createNode(monitor, nodeName,nodeIP);
				TRCProcessProxy process = createProcess(node, processName,true);

				/*
				 * Old process needs to be destroyed if it has no more agent
				 */
				TRCProcessProxy oldProcess = agentProxy.getProcessProxy();
				oldProcess.getAgentProxies().remove(agentProxy);
				process.getAgentProxies().add(agentProxy);
				agentProxy.setProcessProxy(process);
				// Only the agent resource's URI changes, so the agent is written to the new file
				// name on its next save.
				switchResourceURI(process, agentProxy.getAgent());
				if (oldProcess.getAgentProxies().isEmpty()) {
					// This may cascade upward and dispose the node and the monitor too, when they
					// are left empty.
					dispose(oldProcess);
				}
			}
		}
	}

	/**
	 * Returns an array of descriptor Ids found in a particular agent.  
	 * @param map  a map from host names to maps of process names to descriptor-name maps
	 * @param agentProxy this is the agentProxy to check
	 * @return an array of descriptor IDs loaded in the agent or <code>null</code>
	 * if none were found
	 */
	public static String[] findDescriptorIDs(Map map, TRCAgentProxy agentProxy) {
		// get processes
		String hostName = agentProxy.getProcessProxy().getNode().getName();
		Object obj = map.get(hostName);
		// Falls back to the short host name, e.g. "host.example.com" looks up "host".
		if(obj == null && hostName.indexOf(".") >= 0) { //$NON-NLS-1$
			String shortHostName = hostName.substring(0, hostName.indexOf(".")); //$NON-NLS-1$
			obj = map.get(shortHostName);
		}
		if ((obj != null) && (obj instanceof Map)) {
			Map agents = (Map)obj;

			// get agents
			obj = agents.get(agentProxy.getProcessProxy().getName());
			if ((obj != null) && (obj instanceof Map)) {
				Map descriptors = (Map)obj;

				for(Iterator agentIter = agentProxy.getAgent().getDescriptor().iterator();agentIter.hasNext();) {
					SDDescriptor agDesc = (SDDescriptor)agentIter.next();
					// The agent descriptor named after the process is the root, and only its
					// children are matched. No root gives null. A root with no matches gives an
					// empty array.
					if (agDesc.getName().equals(agentProxy.getProcessProxy().getName())) { 
						Set ids = new HashSet();
						collectDescriptorIDs(descriptors, agDesc.getChildren(), ids);
						String[] result = new String[ids.size()];
						ids.toArray(result);
						return result;
					}
				}
			}
		}
		return null;
	}	

	/**
	 * Assumes as set has been initialized.  This method will populate it with items contained in <code>descriptors</code>
	 * @param map 				the name/desc map corresponding to a list of descriptors contained 
	 * 							in the current TRCAgentProxy agentProxy	
	 * @param descriptors 		a list of loaded descriptors from an agent
	 * @param ids 				a set containing the ids of the descriptors in the list corresponding to 
	 * 							agentProxy
	 */
	private static void collectDescriptorIDs(Map map, Collection descriptors, Set ids) { 
		// The nested maps mirror the descriptor tree. Counter descriptors are leaves whose ids are
		// kept. Any other matched descriptor must map to a sub-map, which is searched with its
		// children.
		for (Iterator it = descriptors.iterator(); it.hasNext();) {
			SDDescriptor desc = (SDDescriptor) it.next();
			if (map.containsKey(desc.getName())) {
				if (desc instanceof SDCounterDescriptor) {
					ids.add(desc.getId());
				} else {
					collectDescriptorIDs((Map)map.get(desc.getName()), desc.getChildren(), ids);
				}
			}
		}	
	}
	
	

	/**
	 * With reuse, an existing agent proxy with exactly this name is returned, and nothing new is
	 * created.
	 */
	public static TRCAgentProxy createAgent(TRCProcessProxy process, String agentName,boolean reuse) {
		/*
		 * Find Agent if it already exists for that process
		 */
		if(reuse) {
			for(Iterator iter=process.getAgentProxies().iterator();iter.hasNext();) {
				TRCAgentProxy current = (TRCAgentProxy) iter.next();
				if(agentName.equals(current.getName())) {
					/*
					 * Found an agent matching this name, reuse it
					 */
					return current;
				}
			}
		}
		
		/* 
		 * Create URI for this AgentProxy
		 */
		URI uri = null;
		if(process.eResource().getURI().scheme().equals("fakeuri")) { //$NON-NLS-1$
			// The random number keeps hidden agents from sharing a resource URI.
			uri = URI.createURI("platform:/resource/fakeuri://uri/agent" + _randomGenerator.nextLong() + ".trcadlr");  //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			/*
			 *  Use path+_monitorName_nodeName_processName_agentName
			 *  If Agent is also the process, skip that part
			 */
			IPath projectPath = getProjectPath(process.getNode().getMonitor());
			String monitorComponent = process.getNode().getMonitor().getName();
			monitorComponent = stripMonitorTimestamp(monitorComponent);
			String nodeComponent = process.getNode().getName();
			// When the agent is the process, the file name gets a double underscore, e.g.
			// "mon_host__agent".
			String processComponent = !process.getName().equals(agentName) ? process.getName() : "";  //$NON-NLS-1$
			
			String componentBasedFileName = monitorComponent + "_" + nodeComponent + "_" + processComponent + "_" + agentName;  //$NON-NLS-1$//$NON-NLS-2$
			componentBasedFileName = replaceNonAlphaNumeric(componentBasedFileName, '_');
			// The millisecond suffix keeps repeated runs apart. E.g. monitor "Run 1", node "h.x",
			// process "java" and agent "a" give "Run_1_h_x_java_a_<millis>.trcadlr".
			IPath filePath = projectPath.append(componentBasedFileName + "_" + System.currentTimeMillis() + ".trcadlr");  //$NON-NLS-1$  //$NON-NLS-2$
			uri = URI.createURI(filePath.toString());
		}
		Resource agDoc = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);
		agDoc.setModified(true);
		// The resource is marked modified and added to the shared set so it is included when the
		// model is saved.
		HierarchyResourceSetImpl.getInstance().getResources().add(agDoc);

		/*
		 * Create AgentProxy
		 */
		TRCAgentProxy trcAgentProxy = HierarchyFactory.eINSTANCE.createTRCAgentProxy();
		trcAgentProxy.setName(agentName);
		trcAgentProxy.setProcessProxy(process);
		
		/*
		 * Create TRCAgent
		 */
		TRCAgent trcAgent = HierarchyFactory.eINSTANCE.createTRCAgent();
		trcAgent.setName(agentName);
		trcAgent.setAgentProxy(trcAgentProxy);
		// Only the TRCAgent is a root of the new resource. The proxy is reached through its
		// process.
		agDoc.getContents().add(trcAgent);
		return trcAgentProxy;
	}
	
	/**
	 * Drops a trailing "_<number>" only when that number, read as epoch milliseconds, falls after
	 * 1995. E.g. "mon_1199145600000" becomes "mon", while "mon_42" (year 1970) and "mon_x" are
	 * kept.
	 */
	private static String stripMonitorTimestamp(String monitorComponent) {
		 int lastUnderscoreIndex = monitorComponent.lastIndexOf('_');
		 if (lastUnderscoreIndex != -1) {
			 String potentialDate = monitorComponent.substring(lastUnderscoreIndex+1);
			 try {
				 Long dateLong = new Long(potentialDate);
			 	 Calendar calendar = Calendar.getInstance();
			 	 calendar.setTime(new Date(dateLong.longValue()));
				 int year = calendar.get(Calendar.YEAR);
				 if (year > 1995) {
					 monitorComponent = monitorComponent.substring(0, monitorComponent.lastIndexOf('_'));
				 } 
			 } catch (NumberFormatException nfe) {
			 }
		}
		return monitorComponent;
	}	
	/**
	 * If the project exists, it is returned by this method.  If it does not, 
	 * it is created, then returned.
	 * @param name  the name of the Project to return.
	 * @return the found/created project.
	 */
	public static IContainer createProject(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if(!project.exists()) {
			project.create(null);
		}
		// An existing project is opened too.
		project.open(null);
		return (IContainer)project;
	}

	/**
	 * This method creates a Container at the specified IPath
	 * @param path 
	 * @return the newly created Container, or the Container that was 
	 *         found as previously existing
	 */
	public static IContainer createProject(IPath path) {

		return PDCoreUtil.createContainer(path);

	}

	/**
	 * Create a TPTP Monitor
	 * @param project
	 * @param monitorName
	 * @return the newly created TRCMonitor, or the existing one with this name in the project
	 */
	public static TRCMonitor createMonitor(
		IContainer project,
		String monitorName) {
		URI uri = null;
		if(project != null) {
			for(Iterator iter=PDContentProvider.getMonitors(project).iterator();iter.hasNext();) {
				TRCMonitor current = (TRCMonitor) iter.next(); 
				if(monitorName.equals(current.getName())) {
					return current;
				}
			}
			IPath filePath = project.getFullPath().append(replaceNonAlphaNumeric(monitorName, '_') + ".trcmxmi"); //$NON-NLS-1$
			uri = URI.createURI("platform:/resource" + filePath.toString()); //$NON-NLS-1$
		} else {
			uri = URI.createURI("fakeuri://uri/monitor" + _randomGenerator.nextLong() + ".trcmxmi"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		Resource monDoc = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);
		monDoc.setModified(true);
		HierarchyResourceSetImpl.getInstance().getResources().add(monDoc);

		TRCMonitor monitor = HierarchyFactory.eINSTANCE.createTRCMonitor();
		monDoc.getContents().add(monitor);
		monitor.setName(monitorName);

		if(project != null) {
			PDContentProvider.addMonitor(project, monitor);
		}
		return monitor;
	}
	public static String getProjectPathByMonitor(TRCMonitor trcMonitor) {
		URI projectPath = trcMonitor.eResource().getURI();
		String fullProjectPath = projectPath.trimSegments(1).path();
		return parseProjectName(fullProjectPath);
	}

	/**
	 * Create a TPTP Node
	 * @param monitor
	 * @param nodeName
	 * @param nodeIP
	 * @return the newly created TRCNode, or the existing one matching this name or IP address
	 */
	public static TRCNode createNode(
		TRCMonitor monitor, 
		String nodeName,
		String nodeIP) {
		String lookupNodeName = nodeName;
		if(!isFakeNodeName(nodeName)) {
			/*
			 * Use provided IP address and only use InetAddress to get the IP if none is provided
			 */
			if(nodeIP == null || nodeIP.length() == 0) {
				nodeIP = HostUtil.lookupIPAddress(nodeName);
			}
			lookupNodeName = HostUtil.lookupHostName(nodeName);
		}
		Iterator iter=monitor.getNodes().iterator();
		while(iter.hasNext()) {
			TRCNode current = (TRCNode) iter.next();
			if(lookupNodeName.equalsIgnoreCase(current.getName())) {
				return current;
			}
			String currentName = current.getName();
			if(!isFakeNodeName(lookupNodeName) && !isFakeNodeName(currentName)) {
				String currentIP = current.getIpAddress();
				if(currentIP.length() == 0) {
					currentIP = HostUtil.lookupIPAddress(currentName);
				}
				if(nodeIP.length() > 0) {
					if(nodeIP.equals(currentIP)) {
						return current;
					}
				}
			}
		}
				
		URI uri = null;
		if(monitor.eResource().getURI().scheme().equals("fakeuri")) { //$NON-NLS-1$
			uri = URI.createURI("fakeuri://uri/node" + _randomGenerator.nextLong() + ".trcnxmi");  //$NON-NLS-1$//$NON-NLS-2$
		} else {
			// There is no timestamp, so the same node name in one monitor always maps to the same
			// file.
			IPath filePath = getProjectPath(monitor).append(replaceNonAlphaNumeric(monitor.getName() + "_" + lookupNodeName, '_') + ".trcnxmi");  //$NON-NLS-1$//$NON-NLS-2$
			uri = URI.createURI(filePath.toString());
		}
		Resource nodeDoc = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);
		nodeDoc.setModified(true);
		HierarchyResourceSetImpl.getInstance().getResources().add(nodeDoc);

		TRCNode node = HierarchyFactory.eINSTANCE.createTRCNode();
		node.setName(lookupNodeName);
		node.setMonitor(monitor);
		node.setIpAddress(nodeIP);
		nodeDoc.getContents().add(node);
		
		monitor.getNodes().add(node);
		return node;
	}
	
	/**
	 * These names skip host lookup and are never matched by IP address.
	 */
	private static boolean isFakeNodeName(String nodeName) {
		if(nodeName.equals("All_Hosts") //$NON-NLS-1$
			|| nodeName.equals(INTERNAL_NODE)) {
			return true;
		}
		return false;
	}
	/**
	 * Create a TPTP Process
	 * @param node
	 * @param processName
	 * @param reuse
	 * @return the newly created TRCProcessProxy, or the existing one with this name when <code>reuse</code> is set
	 */
	public static TRCProcessProxy createProcess(
		TRCNode node,
		String processName,
		boolean reuse) {

		/*
		 * check for an already existing Process 
		 */
		if(reuse) {
			for(Iterator iter=node.getProcessProxies().iterator();iter.hasNext();) {
				TRCProcessProxy current = (TRCProcessProxy) iter.next();
				if(processName.equals(current.getName())) {

					return current;
				}
			}
		}
		
		/* 
		 * Create URI for this ProcessProxy
		 */
		URI uri = null;
		if(node.eResource().getURI().scheme().equals("fakeuri")) { //$NON-NLS-1$
			uri = URI.createURI("fakeuri://uri/process" + _randomGenerator.nextLong() + ".trcpxmi");  //$NON-NLS-1$//$NON-NLS-2$
		} else {
			/*
			 *  Use path+_monitorName_nodeName_processName
			 */
			IPath filePath = getProjectPath(node.getMonitor()).append(replaceNonAlphaNumeric(stripMonitorTimestamp(node.getMonitor().getName()) + "_" + node.getName() + "_" + processName, '_') + "_" + System.currentTimeMillis() + ".trcpxmi"); //$NON-NLS-1$  //$NON-NLS-2$
			uri = URI.createURI(filePath.toString());
		}
		Resource pDoc = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);
		pDoc.setModified(true);
		HierarchyResourceSetImpl.getInstance().getResources().add(pDoc);

		/*
		 * Create processProxy
		 */
		TRCProcessProxy process = HierarchyFactory.eINSTANCE.createTRCProcessProxy();
		process.setNode(node);
		process.setName(processName);
		pDoc.getContents().add(process);
		return process;
	}
	
	/**
	 * A new process is not linked to the agent. Ids are copied once, when it is created.
	 */
	public static TRCProcess createAgentProcess(TRCAgentProxy trcAgentProxy,boolean reuse) {
		/*
		 * check for an already existing Process 
		 */
		if(reuse && ((TRCProcess)trcAgentProxy.getAgent().getProcess()) != null) {
			return (TRCProcess)trcAgentProxy.getAgent().getProcess();
		} else {
			TRCProcess trcProcess = TraceFactory.eINSTANCE.createTRCProcess();
			trcProcess.setId(trcAgentProxy.getProcessProxy().getRuntimeId());
			trcProcess.setPid(trcAgentProxy.getProcessProxy().getPid());
			return trcProcess;
		}
	}	
	
	/**
	 * Return the Node containing this list of Agents.  This is useful to know if you wish to put a new Agent
	 * in the same Node as a list of existing Agents
	 * @param agentProxies
	 * @return the nearest common EObject grouping shared by all the proxies.
	 */
	public static EObject getNearestContainingObject(TRCAgentProxy[] agentProxies) {
		if((agentProxies != null) && (agentProxies.length > 0)) {
			if(agentProxies.length == 1) {
				return agentProxies[0];
			} else if(isCommonHost(agentProxies)) {
				return agentProxies[0].getProcessProxy().getNode();
			}
			return agentProxies[0].getProcessProxy().getNode().getMonitor();
		}
		return null;
	}	
	/**
	 * Returns true if all agentProxies are contained by the same Node
	 * @param agentProxies
	 * @return true if all agentProxies are contained by the same Node
	 */
	private static boolean isCommonHost(TRCAgentProxy[] agentProxies) {
		if((agentProxies != null) && (agentProxies.length > 0)) {
			TRCNode node = agentProxies[0].getProcessProxy().getNode();
			for(int i=1; i<agentProxies.length; i++) {
				// Nodes are compared by identity, not by name.
				if(agentProxies[i].getProcessProxy().getNode() != node) {
					return false;
				}
			}
		} else {
			return true;
		}
		return true;
	}

	/**
	 * Every character that is not a letter or digit is replaced, e.g. "a.b c" becomes "a_b_c".
	 */
	private static String replaceNonAlphaNumeric(String str, char replaceChar) {
		char[] charArray = str.toCharArray();
		for(int i=0; i<charArray.length; i++) {
			if(!Character.isLetterOrDigit(charArray[i])) {
				charArray[i] = replaceChar;
			}
		}
		return new String(charArray);
	}

	private static void switchResourceURI(TRCProcessProxy process, TRCAgent agent) {

			// Unlike createAgent, the monitor timestamp is kept here and the process part is never
			// left out.
			IPath filePath = getProjectPath(process.getNode().getMonitor()).append(
			replaceNonAlphaNumeric(
					process.getNode().getMonitor().getName() + "_" + 
				    process.getNode().getName() + "_" + 
				    process.getName() + "_" + 
				    agent.getName(), '_') + "_" +  
			System.currentTimeMillis() + ".trcadlr");  //$NON-NLS-1$ //$NON-NLS-2$
			URI uri = URI.createURI(filePath.toString());
			Resource resource = agent.eResource();
			resource.setURI(uri);

	}	
	
	private static String parseProjectName(String projectName) {
		
		String parsedProjectName = projectName;
		
		// Drops the first path segment, e.g. "/resource/My%20Proj" becomes "/My Proj". A path with
		// no second '/' throws StringIndexOutOfBoundsException.
		parsedProjectName = parsedProjectName.substring(projectName.indexOf('/',1));
		parsedProjectName = parsedProjectName.replaceAll("%20", " ");//$NON-NLS-1$ //$NON-NLS-2$
		
		return parsedProjectName;
	}
	
	public static String getProjectName(TRCMonitor monitor) {		
		
		String projectName = monitor.eResource().getURI().trimSegments(1).path();

		return parseProjectName(projectName);

	}
	
	/**
	* Return the path pointing to the container of the given monitor.
	* @param monitor 
	* @return org.eclipse.core.runtime.IPath
	*/
	private static IPath getProjectPath(TRCMonitor monitor) {
		// E.g. "platform:/resource/P/m.trcmxmi" becomes "platform:/resource/P". With one segment
		// or fewer, the string is kept whole.
		String monPath = monitor.eResource().getURI().toString();
		IPath path = new Path(monPath);
		if (path.segmentCount() > 1)
			monPath = path.removeLastSegments(1).toString();
		return new Path(monPath);
	}

	/**
	 * A thread with the same id is returned unchanged. A new copy takes only the id, group name
	 * and name.
	 */
	public static TRCThread copyThread(TRCProcess objProcess, TRCThread objThread) {
		TRCThread objThreadCopy;
		for(Iterator iter=objProcess.getThreads().iterator();iter.hasNext();) {
			objThreadCopy = (TRCThread) iter.next();
			if(objThreadCopy.getId() == objThread.getId()) {
				return objThreadCopy;
			}
		}
		objThreadCopy = TraceFactory.eINSTANCE.createTRCThread();
		objThreadCopy.setId(objThread.getId());
		objThreadCopy.setGroupName(objThread.getGroupName());
		objThreadCopy.setName(objThread.getName());
		objThreadCopy.setProcess(objProcess);
		objProcess.getThreads().add(objThreadCopy);
		return objThreadCopy;
	}

	
}
