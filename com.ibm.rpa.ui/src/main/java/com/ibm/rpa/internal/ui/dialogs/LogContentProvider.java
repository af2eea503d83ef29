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
import org.eclipse.emf.ecore.resource.ResourceSet;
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
import org.eclipse.tptp.platform.log.views.internal.LogViewsPlugin;

/**
 * Content provider for the log navigator.
 */
public class LogContentProvider implements ITreeContentProvider, IDisposable {

  public static final String SD_FILE_EXTENSION = "trcdbxmi"; //$NON-NLS-1$
  
  /**
   * The id of the log navigator, used to look up its navigator extensions.
   */
  public static final String LOG_NAV_ID = "org.eclipse.hyades.log.ui.logNavigator"; //$NON-NLS-1$

  /**
   * The id of the filter set that contains the host folder.
   */  
  public static final String HOST_FILTER="org.eclipse.hyades.log.ui.navigatorFilterSet.hosts"; //$NON-NLS-1$

  /**
   * The tree viewer that the content provider is connected to.
   */
  private TreeViewer treeViewer;
  /**
   * Flag indicating that the files have been loaded.
   */
  private boolean filesLoaded = false;
  /**
   * The folder for nodes.
   */
  private LogicalFolder logFolder;
  /**
   * The folder for correlations.
   */
  private LogicalFolder corrFolder;

  /**
   * LogContentProvider constructor.
   * @param treeViewer
   */  
  public LogContentProvider(TreeViewer treeViewer) {
    this.treeViewer = treeViewer;
  }

  /**
   * Disposes the resources controlled by the receiver.
   */
  public void dispose() {
    if (logFolder != null)
      logFolder.dispose();
    if (corrFolder != null)
      corrFolder.dispose();

    treeViewer = null;
  }

  /**
   * Get the resource set for this content provider.
   * @return the resource set for this content provider.
   */
  public ResourceSet getResourceSet() {
    return HierarchyResourceSetImpl.getInstance();
  }

  /**
   * Get the tree viewer associated with this content provider.
   * @return the tree viewer associated with this content provider.
   */
  public TreeViewer getTreeViewer() {
    return treeViewer;
  }

  /**
   * Load any monitors found.
   */
  protected void loadFiles() {
    // Monitors already in the shared resource set are added first. Then each .trcmxmi file is
    // loaded into that same set.
    final String[] extensions = new String[] { "trcdbxmi", "trcmxmi" }; //$NON-NLS-1$ //$NON-NLS-2$
    Map filesByExtension = ResourceUtil.getFiles(ResourcesPlugin.getWorkspace().getRoot(), extensions, null);
    EObject[] resourceSetObj = LinkerUtils.loadMonitorsFromResourceSet(getResourceSet());
    loadIntoFolders(resourceSetObj);

    Iterator i = ((List) filesByExtension.get("trcmxmi")).iterator(); //$NON-NLS-1$
    while (i.hasNext()) {
      // A node or correlation proxy reached more than once is kept once, because both folder lists
      // are UniqueEList.
      EObject[] eObjects = LinkerUtils.load(getResourceSet(), (IFile) i.next());
      loadIntoFolders(eObjects);
    }

    // Set only after every file is processed. If a load throws, the flag stays false and the next
    // hasChildren call on a folder loads again.
    filesLoaded = true;
  }

  /**
   * Only TRCMonitor objects contribute; other objects are ignored. Correlation proxies go to the
   * correlation folder and nodes go to the log folder.
   */
  private void loadIntoFolders(final EObject[] eObjects) {
    for (int j = 0, maxj = eObjects.length; j < maxj; j++) {
      if (eObjects[j] instanceof TRCMonitor) {
        getCorrelationFolder().getChildren().addAll(((TRCMonitor) eObjects[j]).getCorrelationContainerProxies());

        for (Iterator k=((TRCMonitor)eObjects[j]).getNodes().iterator(); k.hasNext();) {
          TRCNode node = (TRCNode) k.next();
          getLogFolder().getChildren().add(node);
        }
      }
    }
  }

  /* non-API  */
  public void refreshFromLocal() {
    // With the flag reset, the refresh below asks hasChildren again, and that reloads the files
    // into the emptied folders.
    filesLoaded = false;
    clearFolders();
    getTreeViewer().refresh();
  }

  /**
   * Return the logical folder for the log nodes.
   * @return the logical folder for the log nodes.
   */
  public LogicalFolder getLogFolder() {
    // Folders are created once and reused. clearFolders empties them instead of replacing them, so
    // the tree keeps the same folder objects.
    if (logFolder == null)
      logFolder = new LogicalFolder(LogViewsPlugin.getResourceString("LOG_NAV_LOGFLD")) { //$NON-NLS-1$
        protected List createChildren() {
          // UniqueEList ignores an element already present, so loading a monitor again does not
          // duplicate its nodes.
          return new UniqueEList();
        }
      };

    return logFolder;
  }

  /**
   * Return the logical folder for the correlations.
   * @return the logical folder for the correlations.
   */
  public LogicalFolder getCorrelationFolder() {
    if (corrFolder == null)
      corrFolder = new LogicalFolder(LogViewsPlugin.getResourceString("LOG_NAV_CORRFLD")) { //$NON-NLS-1$
        protected List createChildren() {
          return new UniqueEList();
        }
      };

    return corrFolder;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
   */
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    // Folder contents are dropped whenever the input changes.
    filesLoaded = false;
    clearFolders();
    if (viewer instanceof TreeViewer) {
      treeViewer = (TreeViewer) viewer;
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
   */
  public Object getParent(Object element) {
    // Agents report their node, nodes the log folder, and folders their own parent. Any other
    // element has no parent here.
    if (element instanceof TRCAgentProxy) {
      TRCAgentProxy agent = (TRCAgentProxy) element;
      if (agent.getProcessProxy() != null && agent.getProcessProxy().getNode() != null)
        return agent.getProcessProxy().getNode();
      return getLogFolder();
    }
    else if (element instanceof CorrelationContainerProxy)
      return getCorrelationFolder();
    else if (element instanceof LogicalFolder)
      return ((LogicalFolder) element).getParent();
    else if (element instanceof TRCNode)
      return getLogFolder();

    return null;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
   */
  public Object[] getElements(Object inputElement) {
    // The top level is always the log folder and the correlation folder, followed by any children
    // from navigator extensions registered for LOG_NAV_ID.
    List list = new ArrayList();
    
    list.add(getLogFolder());
    list.add(getCorrelationFolder());
    
    list.addAll(NavigatorExtensionUtil.getAllChildren(inputElement, LOG_NAV_ID));
    return list.toArray();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
   */
  public boolean hasChildren(Object element) {
        
    // Extension children are checked first, so a true answer here skips the lazy load below.
    if(NavigatorExtensionUtil.hasChildren(element,LOG_NAV_ID))
        return true;

    if (element instanceof LogicalFolder) {
      // Files are loaded the first time any folder is asked about children, and that single load
      // fills both folders.
      if (!filesLoaded)
          loadFiles();
      return !((LogicalFolder) element).getChildren().isEmpty();
    } else if (element instanceof CorrelationContainerProxy) {
        if(((CorrelationContainerProxy) element).getCorrelatedAgents().size()>0)
            return true;
        else
            return false;

    } else if (element instanceof TRCNode) {
        if(LinkerUtils.getLogAgentsFromNode((TRCNode)element).size()>0)
            return true;
        else
            return false;
    }

    return false;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
   */
  public Object[] getChildren(Object parentElement) {
    List list = new ArrayList();
        
    // The identity check on the log folder comes before the general LogicalFolder case, and both
    // return the folder's own children.
    if(parentElement==getLogFolder())
        list.addAll(getLogFolder().getChildren());
    else if (parentElement instanceof LogicalFolder)
      list.addAll(((LogicalFolder) parentElement).getChildren());
    else if (parentElement instanceof CorrelationContainerProxy)
        list.addAll(((CorrelationContainerProxy)parentElement).getCorrelatedAgents());
    
    // This is outside the else-if chain, so a node's log agents are added, and extension children
    // follow for every parent.
    if(parentElement instanceof TRCNode){
          list.addAll(LinkerUtils.getLogAgentsFromNode((TRCNode) parentElement));
    }
    
    list.addAll(NavigatorExtensionUtil.getAllChildren(parentElement,LOG_NAV_ID));
    return list.toArray();
  }

  /**
   * Clear all the folders.
   */
  private void clearFolders() {
    if (logFolder != null)
      logFolder.getChildren().clear();
    if (corrFolder != null)
      corrFolder.getChildren().clear();
  }
}
