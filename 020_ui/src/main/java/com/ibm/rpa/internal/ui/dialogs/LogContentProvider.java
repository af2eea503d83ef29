/*
 * Supplies a JFace tree with two logical folders, one for nodes and one for correlation container
 * proxies, followed by any roots that navigator extensions add under the log navigator id. The
 * folders are filled lazily: the first hasChildren call on a folder runs loadFiles, which reads
 * the monitors already in the hierarchy resource set and then each file listed under the trcmxmi
 * key, and sets filesLoaded. inputChanged and refreshFromLocal clear that flag and empty the
 * folders, so the next folder query loads again. Below the folders, a node expands to its log
 * agents from LinkerUtils and a correlation proxy expands to its correlated agents.
 */
package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.log.ui.internal.LogUIPlugin;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;
import org.eclipse.hyades.ui.internal.extension.NavigatorExtensionUtil;
import org.eclipse.hyades.ui.internal.logicalfolder.LogicalFolder;
import org.eclipse.hyades.ui.internal.util.ResourceUtil;
import org.eclipse.hyades.ui.util.IDisposable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public class LogContentProvider implements ITreeContentProvider, IDisposable {

	public static final String SD_FILE_EXTENSION = "trcdbxmi";
	/**
	 * Navigator id passed to NavigatorExtensionUtil in getElements, hasChildren and getChildren,
	 * so children contributed to the log navigator are merged into this tree at every level.
	 */
	public static final String LOG_NAV_ID = "org.eclipse.hyades.log.ui.logNavigator";
	public static final String HOST_FILTER = "org.eclipse.hyades.log.ui.navigatorFilterSet.hosts";

	private TreeViewer treeViewer;
	/**
	 * Each folder is created on first use by its getter and then kept. clearFolders empties the
	 * folders but never replaces them, so references the viewer already holds stay valid.
	 */
	private LogicalFolder logFolder, corrFolder;
	/**
	 * Set once loadFiles has run. refreshFromLocal and inputChanged clear it so that the next
	 * hasChildren call on a folder reloads from the workspace.
	 */
	private boolean filesLoaded = false;

	/**
	 * Constructor for LogContentProvider.
	 */
	public LogContentProvider(TreeViewer treeViewer) {
		super();
		this.treeViewer = treeViewer;
	} // Constructor

	/**
	 * Only folders that were ever created are disposed. The viewer reference is then dropped, so
	 * refreshFromLocal must not be called after dispose.
	 */
	public void dispose() {
		if (logFolder != null)
			logFolder.dispose();
		if (corrFolder != null)
			corrFolder.dispose();
		treeViewer = null;
	} // dispose

	/**
	 * Both load passes in loadFiles go through whatever getInstance returns here, and
	 * getNodesFromResourceSet reads the same set.
	 */
	public ResourceSet getResourceSet() {
		return HierarchyResourceSetImpl.getInstance();
	} // getResourceSet

	public TreeViewer getTreeViewer() {
		return treeViewer;
	} // getTreeViewer

	/**
	 * Monitors already in the resource set are added first, then each trcmxmi file is loaded into
	 * the same set. An object reached by both passes is stored only once, because both folders
	 * keep their children in a UniqueEList. filesLoaded is set only after every file has loaded,
	 * so if a load throws, the next hasChildren call retries.
	 */
	protected void loadFiles() {
		String[] extensions = { SD_FILE_EXTENSION, "trcmxmi" };
		Map filesByExtension = ResourceUtil.getFiles(ResourcesPlugin.getWorkspace().getRoot(), extensions, null);

		EObject[] monitorObjects = LinkerUtils.loadMonitorsFromResourceSet(getResourceSet());
		loadIntoFolders(monitorObjects);

		Iterator fileIter = ((List) filesByExtension.get("trcmxmi")).iterator();
		while (fileIter.hasNext()) {
			IFile file = (IFile) fileIter.next();
			EObject[] eObjects = LinkerUtils.load(getResourceSet(), file);
			loadIntoFolders(eObjects);
		} // while
		filesLoaded = true;
	} // loadFiles

	/**
	 * Objects that are not monitors are skipped. For example, a monitor with 2 nodes and 1
	 * correlation proxy adds 2 entries to the log folder and 1 to the correlation folder. Loading
	 * the same monitor again adds nothing.
	 */
	private void loadIntoFolders(EObject[] eObjects) {
		int count = eObjects.length;
		for (int index = 0; index < count; index++) {
			if (eObjects[index] instanceof TRCMonitor) {
				getCorrelationFolder().getChildren().addAll(((TRCMonitor) eObjects[index]).getCorrelationContainerProxies());
				Iterator nodeIter = ((TRCMonitor) eObjects[index]).getNodes().iterator();
				while (nodeIter.hasNext()) {
					TRCNode node = (TRCNode) nodeIter.next();
					getLogFolder().getChildren().add(node);
				} // while
			} // if
		} // for
	} // loadIntoFolders

	/**
	 * Clearing before the refresh means the viewer sees empty folders until its next hasChildren
	 * call on a folder triggers loadFiles again.
	 */
	public void refreshFromLocal() {
		filesLoaded = false;
		clearFolders();
		getTreeViewer().refresh();
	} // refreshFromLocal

	/**
	 * The anonymous subclass makes the child list a UniqueEList, which ignores an add of an
	 * element already present. This is what keeps repeated loads free of duplicates.
	 */
	public LogicalFolder getLogFolder() {
		if (logFolder == null)
			logFolder = new LogicalFolder(LogUIPlugin.getResourceString("LOG_NAV_LOGFLD")) {
				protected List createChildren() {
					return new UniqueEList();
				}
			};
		return logFolder;
	} // getLogFolder

	/**
	 * Built the same way as the log folder, with a unique child list, but labelled with the
	 * correlation folder string.
	 */
	public LogicalFolder getCorrelationFolder() {
		if (corrFolder == null)
			corrFolder = new LogicalFolder(LogUIPlugin.getResourceString("LOG_NAV_CORRFLD")) {
				protected List createChildren() {
					return new UniqueEList();
				}
			};
		return corrFolder;
	} // getCorrelationFolder

	/*
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Empties the folders but keeps the same folder objects, so folders already handed to the
		// viewer stay valid; the next hasChildren call on a folder loads them again.
		filesLoaded = false;
		clearFolders();
		// A viewer that is not a TreeViewer leaves the viewer passed to the constructor in place.
		if (viewer instanceof TreeViewer)
			treeViewer = (TreeViewer) viewer;
	} // inputChanged

	/*
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		// Agents are reported under their node, nodes under the log folder, and correlation proxies
		// under the correlation folder. Any other element has no parent here.
		if (element instanceof TRCAgentProxy) {
			TRCAgentProxy agent = (TRCAgentProxy) element;
			// An agent without a process proxy, or whose process has no node, falls back to the
			// log folder.
			if (agent.getProcessProxy() != null && agent.getProcessProxy().getNode() != null)
				return agent.getProcessProxy().getNode();
			return getLogFolder();
		} // if
		if (element instanceof CorrelationContainerProxy)
			return getCorrelationFolder();
		if (element instanceof LogicalFolder)
			return ((LogicalFolder) element).getParent();
		if (element instanceof TRCNode)
			return getLogFolder();
		return null;
	} // getParent

	public Object[] getElements(Object inputElement) {
		// Log folder, Correlation folder, Extensions to this view
		List list = new ArrayList();
		list.add(getLogFolder());
		list.add(getCorrelationFolder());
		// Extension roots are appended after the two folders, so the folders always come first.
		list.addAll(NavigatorExtensionUtil.getAllChildren(inputElement, LOG_NAV_ID));
		return list.toArray();
	} // getElements

	public boolean hasChildren(Object element) {
		// Extension children are checked first, so an element that has them answers true without
		// triggering a file load.
		if (NavigatorExtensionUtil.hasChildren(element, LOG_NAV_ID))
			return true;

		if (element instanceof LogicalFolder) {
			// Loading happens only here. getChildren on a folder returns only extension children
			// until a hasChildren call on a folder has run loadFiles.
			if (!filesLoaded)
				loadFiles();
			return !((LogicalFolder) element).getChildren().isEmpty();
		} // if
		if (element instanceof CorrelationContainerProxy) {
			if (((CorrelationContainerProxy) element).getCorrelatedAgents().size() > 0)
				return true;
			return false;
		} // if
		if (element instanceof TRCNode) {
			if (LinkerUtils.getLogAgentsFromNode((TRCNode) element).size() > 0) {
				return true;
			} // if
			return false;
		} // if
		return false;

	} // hasChildren

	/**
	 * Both folder branches return the folder's own children. A node then adds its log agents, and
	 * every parent gets extension children appended. For example, a node with 2 log agents and 1
	 * extension child yields 3 entries.
	 */
	public Object[] getChildren(Object parentElement) {
		List list = new ArrayList();
		if (parentElement == getLogFolder()) {
			list.addAll(getLogFolder().getChildren());
		} else if (parentElement instanceof LogicalFolder) {
			list.addAll(((LogicalFolder) parentElement).getChildren());
		} else if (parentElement instanceof CorrelationContainerProxy) {
			list.addAll(((CorrelationContainerProxy) parentElement).getCorrelatedAgents());
		} // else if

		if (parentElement instanceof TRCNode) {
			list.addAll(LinkerUtils.getLogAgentsFromNode((TRCNode) parentElement));
		} // if
		list.addAll(NavigatorExtensionUtil.getAllChildren(parentElement, LOG_NAV_ID));
		return list.toArray();
	} // getChildren

	/**
	 * Folders not yet created are skipped, and the folder objects themselves are kept.
	 */
	private void clearFolders() {
		if (logFolder != null)
			logFolder.getChildren().clear();
		if (corrFolder != null)
			corrFolder.getChildren().clear();
	} // clearFolders

	/**
	 * Walks the top-level contents of every resource in the set and keeps each monitor's nodes
	 * that have at least one log agent. The contains check drops a node met twice, at a cost
	 * linear in the list size.
	 */
	private List getNodesFromResourceSet() {
		List resources = getResourceSet().getResources();
		int size = resources.size();
		List nodes = new ArrayList();
		for (int idx = 0; idx < size; idx++) {
			Resource resource = (Resource) resources.get(idx);
			List contents = resource.getContents();
			Iterator contentIter = contents.iterator();
			while (contentIter.hasNext()) {
				Object object = contentIter.next();
				if (object instanceof TRCMonitor) {

					Iterator nodeIter = ((TRCMonitor) object).getNodes().iterator();
					while (nodeIter.hasNext()) {
						TRCNode node = (TRCNode) nodeIter.next();
						if (LinkerUtils.getLogAgentsFromNode(node).size() > 0) {
							if (!nodes.contains(node))
								nodes.add(node);
						} // if
					} // while
				} // if
			} // while
		} // for

		return nodes;
	} // getNodesFromResourceSet

} // LogContentProvider
