/*
 * Forwards every tree query to the content provider of the PD explorer's viewer, looked up again
 * on each call, and adds helpers that flatten the explorer's monitors into nodes, process proxies
 * and agent proxies. One shared instance is handed out by getDefault. dispose and inputChanged do
 * nothing, so the explorer's own provider is never disposed or reset through this wrapper.
 */
package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Delegates to the content provider of the PD explorer and exposes the monitors, nodes, processes and agents it holds
 */
public class PDContentProvider implements ITreeContentProvider {

	/**
	 * Created on the first getDefault call and reused afterwards. The private constructor leaves
	 * getDefault as the only way to obtain an instance.
	 */
	private static PDContentProvider staticContentProvider = null;

	private PDContentProvider() {
	} // constructor

	public static PDContentProvider getDefault() {
		if (staticContentProvider == null) {
			staticContentProvider = new PDContentProvider();
		} // if

		return staticContentProvider;
	} // getDefault

	public ArrayList getMonitors() {
		// Start with the Monitors from the PD Explorer
		ArrayList monitors = org.eclipse.hyades.trace.internal.ui.PDContentProvider.getMonitors();

		return monitors;
	} // getMonitors

	/**
	 * Rebuilt from getMonitors on every call, in monitor order. A node reachable from two monitors
	 * appears twice.
	 */
	public List getNodes() {
		ArrayList nodes = new ArrayList();

		Iterator monitors = getMonitors().iterator();
		while (monitors.hasNext()) {

			TRCMonitor monitor = (TRCMonitor) monitors.next();

			nodes.addAll(monitor.getNodes());

		} // while

		return nodes;
	} // getNodes

	/**
	 * Each call walks monitors, then nodes, then processes again, so nothing is cached between
	 * calls.
	 */
	public List getProcessProxies() {
		ArrayList processes = new ArrayList();

		Iterator nodes = getNodes().iterator();
		while (nodes.hasNext()) {

			TRCNode node = (TRCNode) nodes.next();

			processes.addAll(node.getProcessProxies());

		} // while

		return processes;
	} // getProcessProxies

	/**
	 * Goes through the whole chain of monitors, nodes, process proxies and agent proxies on every
	 * call.
	 */
	public List getAgentProxies() {
		ArrayList agents = new ArrayList();

		Iterator processProxies = getProcessProxies().iterator();
		while (processProxies.hasNext()) {

			TRCProcessProxy proxy = (TRCProcessProxy) processProxies.next();

			agents.addAll(proxy.getAgentProxies());

		} // while

		return agents;
	} // getAgentProxies

	/**
	 * Looked up on every call rather than stored, so the wrapper always follows the explorer
	 * viewer's current provider.
	 */
	private ITreeContentProvider getTreeContentProvider() {
		return (ITreeContentProvider) LinkerUtils.getPDExplorer().getViewer().getContentProvider();
	} // getTreeContentProvider

	public Object[] getChildren(Object parentElement) {
		return getTreeContentProvider().getChildren(parentElement);
	} // getChildren

	public Object getParent(Object element) {
		return getTreeContentProvider().getParent(element);
	} // getParent

	public boolean hasChildren(Object element) {
		return getTreeContentProvider().hasChildren(element);
	} // hasChildren

	public Object[] getElements(Object inputElement) {
		return getTreeContentProvider().getElements(inputElement);
	} // getElements

	public void dispose() {
	} // dispose

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	} // inputChanged
} // PDContentProvider
