/*
 * Leaf node of the statistical counter tree that wraps one CounterDescription. Its label and name
 * both come from the descriptor's name and its description from the descriptor's description. It
 * shows the counter image and has no children to fetch.
 */
package com.ibm.rpa.rm.apache.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class ApacheCounterDescriptorUIElement extends AbstractTreeUIElement {

    /**
     * Construct a new instance.
     * 
     * @param parent the parent of this element.
     * @param descriptor the descriptor that this element wraps.
     */
    public ApacheCounterDescriptorUIElement(AbstractTreeUIElement parent, CounterDescription descriptor) {
        // _parent is inherited from AbstractTreeUIElement; the descriptor is kept for every text
        // getter.
        _parent = parent;
        _counterDescriptor = descriptor;
    }

    public String getDescription() {
        return _counterDescriptor.getDescription();
    }

    public Map getDescriptors(CheckboxTreeViewer viewer) {
        // Always null, so a parent that maps each checked child's name to its getDescriptors
        // result, as ApacheDescriptorUIElement does, stores null for this counter.
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER");
    }

    public String getLabel(Object o) {
        return _counterDescriptor.getName();
    }

    public String getName() {
        return _counterDescriptor.getName();
    }

    public boolean isContainer() {
        return false;
    }

    public void performFetchDeferredChildren(Object object, IElementCollector collector,
            IProgressMonitor monitor) throws IOException, InterruptedException {
    }

    private CounterDescription _counterDescriptor;
}
