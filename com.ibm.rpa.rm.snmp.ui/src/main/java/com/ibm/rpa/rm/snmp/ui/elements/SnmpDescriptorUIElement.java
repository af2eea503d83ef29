/*
 * Represents an expandable SNMP counter group whose children are loaded lazily. The children come
 * from the SnmpClient held by the root element. Groups and sequence leaf groups become further
 * instances of this class, and other counters become leaf nodes. getDescriptors turns the checked
 * subtree into a nested name map. A node whose children were never loaded reports the wildcard
 * {"*": null}.
 */
package com.ibm.rpa.rm.snmp.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.snmp.runtime.impl.Counter;
import com.ibm.rpa.rm.snmp.runtime.impl.SnmpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class SnmpDescriptorUIElement extends AbstractTreeUIElement {

    private final static int DEFAULT_TIMEOUT = 20000;
    private final static int DEFAULT_POLLING_INTERVAL = 2500;
    private CounterDescription _counterDescription;

    public SnmpDescriptorUIElement(AbstractTreeUIElement parent, CounterDescription counterDescription) {
        super();
        _parent = parent;
        _counterDescription = counterDescription;
    }

    /**
     * Falls back to a generic label when the counter has no description, so the tree never shows
     * an empty tooltip.
     */
    public String getDescription() {
        String description = _counterDescription.getDescription();
        if ((description == null) || (description.length() == 0)) {
            description = RPAUIMessages.statisticalTreeCounter;
        }
        return description;
    }

    /**
     * Only checked children are included, each mapped to its own descriptors. For example, with
     * children sysDescr (checked) and sysUpTime (unchecked), the result is {"sysDescr": null},
     * because leaf counter elements return null.
     */
    public Map getDescriptors(CheckboxTreeViewer viewer) {
        if (_children != null) {
            Map map = new HashMap();
            for (int i = 0; i < _children.length; i++) {
                if (viewer.getChecked(_children[i])) {
                    map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
                }
            }
            return map;
        }
        // The "*" key is what setElementsBlocking reads as "whole node selected; do not expand".
        Map map = new HashMap();
        map.put("*", null);
        return map;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER_FOLDER"); //$NON-NLS-1$
    }

    public String getLabel(Object o) {
        return getName();
    }

    public String getName() {
        return _counterDescription.getName();
    }

    /**
     * Assumes the tree root is an SnmpRootUIElement; any other root causes a ClassCastException.
     */
    private SnmpClient getSnmpQuerier() {
        SnmpRootUIElement root = (SnmpRootUIElement) getRootElement();
        return root.getSnmpQuerier();
    }

    public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException,
            InterruptedException {

        List childList = new ArrayList();

        SnmpClient client = getSnmpQuerier();
        try {
            Counter[] childCounters = client.getChildren(_counterDescription, client.getOids());
            for (int i = 0; i < childCounters.length; i++) {
                // Only these two statuses produce expandable nodes; every other status becomes a
                // leaf counter.
                if (childCounters[i].getStatus() == Counter.GROUP || childCounters[i].getStatus() == Counter.SEQUENCE_LEAF_GROUP) {
                	childList.add(new SnmpDescriptorUIElement(this, childCounters[i]));
                } else {
                    childList.add(new SnmpCounterDescriptorUIElement(this, childCounters[i]));
                }
            }

        // A failure is passed on as an IOException, for the tree to report
        } catch (Exception e) {
            throw new IOException(e);
        }
        // _children is set only after a successful fetch, possibly to an empty array. After a
        // failed fetch, getDescriptors therefore still returns {"*": null}.
        _children = (AbstractTreeUIElement[]) childList.toArray(new AbstractTreeUIElement[0]);
        // Hands the children to the deferred tree's collector so the viewer can show them.
        collector.add(_children, monitor);
    }
}
