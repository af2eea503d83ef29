/*
 * Supplies a flat, filtered list of method UI elements for a viewer whose input is a TRCMonitor.
 * inputChanged does all the work: it wraps each monitor node in a HostUIElement, collects its
 * methods through FilterUtil, narrows them with the viewer's current filter and caches the matched
 * elements. getElements then returns that cache. The tree methods report no children and no
 * parents.
 */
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
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree Simple Content Provider class.
 */
class SimpleContentProvider extends AbstractFilteredContentProvider {
    /**
     * Null until the first non-null input arrives, so getElements returns null before that.
     */
    private Object[] _filteredTraceMethods;

    public SimpleContentProvider(RtbFilterViewer filter) {
	super(filter);
    }

    public Object[] getElements(Object inputElement) {
	return _filteredTraceMethods;
    }

    /* dispose all the model elements */
    public void dispose() {
	// Only cached entries that are AbstractRTBUIElement are disposed; others are skipped.
	if (_filteredTraceMethods == null) {
	    return;
	}
	for (int i = 0; i < _filteredTraceMethods.length; i++) {
	    if (_filteredTraceMethods[i] instanceof AbstractRTBUIElement) {
		((AbstractRTBUIElement) _filteredTraceMethods[i]).dispose();
	    }
	}
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	// A null input keeps the previously cached list.
	if (newInput == null) {
	    return;
	}

	// Any non-null input must be a TRCMonitor, otherwise the cast throws ClassCastException.
	TRCMonitor trcMonitor = (TRCMonitor) newInput;
	ArrayList methods = new ArrayList();
	ArrayList trcMethods = new ArrayList();

	Iterator nodeIter = trcMonitor.getNodes().iterator();
	while (nodeIter.hasNext()) { // for each node in the monitor
	    TRCNode trcNode = (TRCNode) nodeIter.next();
	    // The host element, labelled with the node's name, becomes the root for the methods
	    // gathered from this node.
	    HostUIElement element = new HostUIElement();
	    element.setLabel(trcNode.getName());
	    element.setTraceObject(trcNode);
	    // for each method on each node
	    FilterUtil.getMethods(element, methods, trcMethods);
	}
	
	// narrow the list of trc methods to fit the applied filter
	List filteredMethods = FilterUtil.getFilteredMethods(_filterViewer.getCurrentFilter(viewer), trcMethods);

	/* keep the UI elements whose trace methods passed the filter */
	List matchedElements = getMatchedElements(methods, filteredMethods);

	_filteredTraceMethods = matchedElements.toArray();

    }

    public Object[] getChildren(Object parentElement) {
	return null;
    }

    public Object getParent(Object element) {
	return null;
    }

    public boolean hasChildren(Object element) {
	return false;
    }
}
