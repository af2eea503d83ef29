package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.model.trace.AbstractRTBUIElement;
import com.ibm.rpa.internal.ui.model.trace.HostUIElement;
import com.ibm.rpa.internal.ui.util.AbstractFilteredContentProvider;
import com.ibm.rpa.internal.ui.util.FilterUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for the filter viewer.
 * 
 */
class DistributedContentProvider extends AbstractFilteredContentProvider implements IStructuredContentProvider {
    

    // the filtered nodes
    private Object[] _filteredNodes;

    // the filtered methods
    private List _filteredMethods;

    /**
     * Creates the content provider for the given filter viewer
     */
    public DistributedContentProvider(RtbFilterViewer filter) {
        super(filter);
    }

    /**
     * Returns the children for the given element
     * 
     * @param parentElement	Object the specified element
     * @return	Object[] the elements under the specified structure
     */
    public Object[] getChildren(Object parentElement) {
        // Only children that match the current filtered methods are returned. The parent must be
        // an AbstractRTBUIElement.
        AbstractRTBUIElement element = (AbstractRTBUIElement) parentElement;
        return getMatchedElements(element.getChildren(), _filteredMethods).toArray();
    }

    public Object getParent(Object element) {
        if (element instanceof AbstractRTBUIElement) {
            return ((AbstractRTBUIElement) element).getParent();
        }
        return null;
    }

    /**
     * Indicates if the specified element has any children
     * 
     * @param element 	Object the element to check
     * @return	boolean	flag indicating if this element has children
     */
    public boolean hasChildren(Object element) {
        // Builds the full filtered child list on every call.
        if (getChildren(element).length > 0) {
            return true;
        }
        return false;
    }

    public Object[] getElements(Object inputElement) {
        // Null until inputChanged has run with a non-null input.
        return _filteredNodes;
    }

    /**
     * Disposes of this element
     */
    public void dispose() {
        // make sure we clean up references between the model and UI elements. This should not be
        // interfering with the elements at parse time since their state doesnt change, only when
        // we are switching between trace objects and the memory needs to be cleaned up
        if (_filteredMethods == null) {
            return;
        }
        // Only the filtered method elements are disposed, not the host nodes.
        Object[] methods = _filteredMethods.toArray();
        for (int i = 0; i < methods.length; i++) {
            if( methods[i] instanceof AbstractRTBUIElement)
                ((AbstractRTBUIElement) methods[i]).dispose();
        }
    }

    /**
     * Performs processing in preparation for a root change
     * 
     * @param viewer		Viewer the filter viewer
     * @param oldInput	Object the previous input
     * @param newInput	Object the new root input
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // A null input leaves the previous nodes and methods in place.
        if (newInput == null) {
            return;
        }
        // The input must be a TRCMonitor. Each of its nodes becomes one HostUIElement.
        TRCMonitor trcMonitor = (TRCMonitor) newInput;
        ArrayList nodes = new ArrayList();
        Iterator nodeIter = trcMonitor.getNodes().iterator();
        while (nodeIter.hasNext()) {
            TRCNode trcNode = (TRCNode) nodeIter.next();
            HostUIElement element = new HostUIElement();
            element.setLabel(trcNode.getName());
            element.setTraceObject(trcNode);
            nodes.add(element);
		}

        // Get methods from all nodes.
        List allTraceObjects = new ArrayList();
        Iterator i = nodes.iterator();
        while (i.hasNext()) {
            HostUIElement host = (HostUIElement) i.next();
            FilterUtil.getMethods(host, new ArrayList(), allTraceObjects);
		}

        // Now adapt all the traceObjects to our methods int the filtered viewer and
        // put them in our filteredMethods
        // get the current search criteria
        SimpleSearchQuery currentFilters = _filterViewer.getCurrentFilter(viewer);
        // get the matched methods
        _filteredMethods = FilterUtil.getFilteredMethods(currentFilters, allTraceObjects);

        // First remove nodes with no related methods
        i = nodes.iterator();
        // Must run after _filteredMethods is set, because hasChildren filters against it. Hosts
        // with no matching methods are dropped.
        while (i.hasNext()) {
            HostUIElement host = (HostUIElement) i.next();
            if (!hasChildren(host)) {
                i.remove();
            }
        }
        // finally set the list of filtered nodes
        _filteredNodes = nodes.toArray();
    }
}
