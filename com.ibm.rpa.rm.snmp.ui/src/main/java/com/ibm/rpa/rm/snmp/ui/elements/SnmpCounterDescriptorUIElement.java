package com.ibm.rpa.rm.snmp.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

/**
 * This class represents a single snmp counter descriptor. It is the node that
 * define the counter and determine its location in HashMap of multiple selected
 * counters.
 */
public class SnmpCounterDescriptorUIElement extends AbstractTreeUIElement {

    /**
     * This is a leaf node. Its name is the key under which a checked counter appears in the
     * parent's descriptor map.
     */
    private CounterDescription _counterDescriptor;

    /**
     * Constructs new uielement with the specified parent element and counter
     * descriptor.
     * 
     * @param parent
     *            the parent ui element.
     * @param counterDescriptor
     *            the counter descriptor.
     */
    public SnmpCounterDescriptorUIElement(AbstractTreeUIElement parent, CounterDescription counterDescriptor) {
        super();
        _parent = parent;
        _counterDescriptor = counterDescriptor;
    }

    public String getDescription() {
        return _counterDescriptor.getDescription();
    }

    /**
     * A leaf has no sub-map, so the parent stores null under this counter's name.
     * setElementsBlocking does not recurse into a null value.
     */
    public Map getDescriptors(CheckboxTreeViewer viewer) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER"); //$NON-NLS-1$
    }

    public String getLabel(Object o) {
        return _counterDescriptor.getName();
    }

    public String getName() {
        return _counterDescriptor.getName();
    }

    /**
     * Never a container, so setElementsBlocking never tries to expand this node.
     */
    public boolean isContainer() {
        return false;
    }

    /**
     * A leaf counter has no children to fetch, so this adds nothing to the collector.
     */
    public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException,
            InterruptedException {
    }
}
