/*
 * Stand-in for TPTP's PDCoreUtil: workspace helpers of the profiling UI, and the attach to agents
 * that builds their model.
 */
package org.eclipse.hyades.trace.ui.internal.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentControllerConnection;
import org.eclipse.hyades.internal.execution.local.control.AgentConfigurationEntry;
import org.eclipse.hyades.internal.execution.local.control.InactiveProcessException;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.loaders.util.XMLLoader;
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
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.LauncherHandlers;
import org.eclipse.ui.PlatformUI;

public class PDCoreUtil {

	/**
	 * Creates (and opens) the project, and the folders below it, of a workspace path.
	 * @return the container at the path, or null when it cannot be created
	 */
	public static IContainer createContainer(IPath path) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		try {
			IProject project = root.getProject(path.segment(0));
			if (!project.exists()) {
				project.create(null);
			}
			if (!project.isOpen()) {
				project.open(null);
			}
			IContainer container = project;
			for (int i = 1; i < path.segmentCount(); i++) {
				IFolder folder = container.getFolder(path.removeFirstSegments(i).uptoSegment(1));
				if (!folder.exists()) {
					folder.create(true, true, null);
				}
				container = folder;
			}
			return container;
		} catch (CoreException e) {
			return null;
		}
	}

	/**
	 * The processes (Process) known to the agent controller at host:port, or null when none
	 * answers there.
	 */
	public static Enumeration getNodeConfiguration(String hostName, int port) {
		return getNodeConfiguration(hostName, port, false);
	}

	public static Enumeration getNodeConfiguration(String hostName, int port, boolean showErrors) {
		try {
			return AgentControllerConnection.getProcesses(hostName, port);
		} catch (IOException e) {
			return null;
		}
	}

	public static Vector attach(AttachConfigurationDetail detail) {
		return attach(detail.getHostName(), detail.getAgents(), detail.getOptions(), detail.getFilters(),
				detail.getProject(), detail.getMonitor(), detail.getPortNumber(), detail.getProfileFile(),
				detail.getLaunch());
	}

	/**
	 * Builds the model of each agent (monitor in the project, node, process, agent proxy with its
	 * options), each of monitor, node, process and agent in a resource of its own in the project as
	 * the trace model keeps them, registers the running agent for its proxy and attaches to it.
	 * @return the TRCAgentProxy of each agent
	 */
	public static Vector attach(String hostName, Vector agents, Vector options, ArrayList filters, String project,
			String monitorName, String port, String profileFile, ILaunch launch) {
		Vector proxies = new Vector();
		TRCMonitor monitor = null;
		IContainer container = createContainer(new Path(project));
		if (container != null) {
			for (Iterator i = PDContentProvider.getMonitors(container).iterator(); i.hasNext();) {
				TRCMonitor m = (TRCMonitor) i.next();
				if (monitorName.equals(m.getName()))
					monitor = m;
			}
		}
		if (monitor == null) {
			monitor = HierarchyFactory.eINSTANCE.createTRCMonitor();
			monitor.setName(monitorName);
			if (container != null) {
				inResource(monitor, container, monitorName + ".trcmxmi"); //$NON-NLS-1$
				PDContentProvider.addMonitor(container, monitor);
			}
		}
		TRCNode node = HierarchyFactory.eINSTANCE.createTRCNode();
		node.setName(hostName);
		if (port != null)
			node.setPort(Integer.parseInt(port));
		node.setMonitor(monitor);
		String fileName = monitorName + "_" + hostName; //$NON-NLS-1$
		if (container != null)
			inResource(node, container, fileName + "_" + System.currentTimeMillis() + ".trcnxmi"); //$NON-NLS-1$ //$NON-NLS-2$
		for (Iterator i = agents.iterator(); i.hasNext();) {
			Agent agent = (Agent) i.next();
			TRCProcessProxy process = HierarchyFactory.eINSTANCE.createTRCProcessProxy();
			try {
				if (agent.getProcess() != null)
					process.setRuntimeId(agent.getProcess().getProcessId());
			} catch (InactiveProcessException e) {
				continue;
			}
			process.setNode(node);
			if (container != null)
				inResource(process, container, fileName + "_" + process.getRuntimeId() + "_" + System.currentTimeMillis() + ".trcpxmi"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			TRCAgentProxy proxy = HierarchyFactory.eINSTANCE.createTRCAgentProxy();
			proxy.setName(agent.getName());
			proxy.setProcessProxy(process);
			TRCAgent agentData = HierarchyFactory.eINSTANCE.createTRCAgent();
			agentData.setName(agent.getName());
			proxy.setAgent(agentData);
			if (container != null)
				inResource(agentData, container, fileName + "_" + agent.getName() + "_" + System.currentTimeMillis() + ".trcadlr"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (options != null) {
				TRCConfiguration configuration = HierarchyFactory.eINSTANCE.createTRCConfiguration();
				configuration.setName("options"); //$NON-NLS-1$
				for (Iterator o = options.iterator(); o.hasNext();) {
					AgentConfigurationEntry entry = (AgentConfigurationEntry) o.next();
					TRCOption option = HierarchyFactory.eINSTANCE.createTRCOption();
					option.setKey(entry.getName());
					option.setValue(entry.getValue());
					configuration.getOptions().add(option);
				}
				proxy.getConfigurations().add(configuration);
			}
			proxy.setActive(true);
			LoadersUtils.registerAgentInstance(proxy, agent);
			doAttach(process, proxy, agent, launch, profileFile);
			proxies.add(proxy);
		}
		return proxies;
	}

	/** Adds the object to a new resource of the shared resource set, a file of the container. */
	private static void inResource(EObject object, IContainer container, String fileName) {
		URI uri = URI.createPlatformResourceURI(container.getFullPath().append(fileName.replaceAll("[^A-Za-z0-9._]", "_")).toString(), true); //$NON-NLS-1$ //$NON-NLS-2$
		Resource resource = HierarchyResourceSetImpl.getInstance().createResource(uri);
		resource.setModified(true);
		resource.getContents().add(object);
	}

	/**
	 * Attaches to the running agent of the proxy. Its data load into the proxy's model (or, with a
	 * profile file, are written to that file); the launcher handlers are told that it is active.
	 */
	public static void doAttach(TRCProcessProxy process, TRCAgentProxy proxy, Agent agent, ILaunch launch,
			String profileFile) {
		if (agent.isAttached())
			return;
		if (profileFile == null) {
			final XMLLoader loader = new XMLLoader(proxy);
			// the workbench reads the model on its UI thread, so the data of a live agent load there
			agent.setDataProcessor((buffer, length) -> {
				if (PlatformUI.isWorkbenchRunning())
					PlatformUI.getWorkbench().getDisplay().syncExec(() -> loader.loadEvent(buffer, length));
				else
					loader.loadEvent(buffer, length);
			});
		} else {
			final String file = profileFile;
			agent.setDataProcessor((buffer, length) -> {
				try (FileOutputStream out = new FileOutputStream(file, true)) {
					out.write(buffer, 0, length);
				} catch (IOException e) {
					UIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, UIPlugin.getPluginId(), e.toString(), e));
				}
			});
		}
		agent.attach();
		proxy.setAttached(true);
		proxy.setActive(true);
		LauncherHandlers.agentActive(proxy);
	}

	/** Detaches from the running agent of the proxy. */
	public static void detachAgent(TRCAgentProxy proxy) {
		Object agent = LoadersUtils.locateAgentInstance(proxy);
		if (agent instanceof Agent)
			((Agent) agent).detach();
		proxy.setMonitored(false);
		proxy.setAttached(false);
	}
}
