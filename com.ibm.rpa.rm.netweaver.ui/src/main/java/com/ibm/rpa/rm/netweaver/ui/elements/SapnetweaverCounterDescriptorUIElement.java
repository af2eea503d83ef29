/*
 * Wraps one CounterDescription as a leaf node of the statistical counter tree. Label and name both
 * come from the description's name, and the description text comes from its getDescription. The
 * parent is given at construction and kept in the inherited _parent field, and the node never
 * fetches children.
 */
package com.ibm.rpa.rm.netweaver.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class SapnetweaverCounterDescriptorUIElement extends AbstractTreeUIElement {

    /**
     * Set only in the constructor; a null value makes getDescription, getLabel and getName throw
     * NullPointerException.
     */
    private CounterDescription _counterDescriptor;

    public SapnetweaverCounterDescriptorUIElement(AbstractTreeUIElement parent, CounterDescription counterDescriptor) {
        super();
        
        _parent = parent;
        _counterDescriptor = counterDescriptor;
    }

    public String getDescription() {
        return _counterDescriptor.getDescription();
    }

    /* (non-Javadoc)
     * @see com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement#getDescriptors(org.eclipse.jface.viewers.CheckboxTreeViewer)
     */
    @Override
    public Map getDescriptors(CheckboxTreeViewer viewer) {
        // doesn't matter, since counter has no children
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        // Every counter gets the same image key, whatever object is passed.
        return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER");
    }

    public String getLabel(Object o) {
        return _counterDescriptor.getName();
    }

    @Override
    public String getName() {
        return _counterDescriptor.getName();
    }

    /**
     * False marks a leaf, which matches the empty performFetchDeferredChildren below.
     */
    public boolean isContainer() {
        return false;
    }

    public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor)
            throws IOException, InterruptedException {
        // a counter has no children
    }

}
