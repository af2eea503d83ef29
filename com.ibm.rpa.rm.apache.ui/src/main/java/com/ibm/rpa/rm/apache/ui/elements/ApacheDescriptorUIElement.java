/*
 * Folder node of the counter tree that reports the user's choices beneath it. The result is a map
 * from each checked child's name to that child's own descriptor map, or a single wildcard entry if
 * the children were never fetched. Fetching yields an empty child array, and the node's name and
 * label are null.
 */
package com.ibm.rpa.rm.apache.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.apache.runtime.impl.Counter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class ApacheDescriptorUIElement extends AbstractTreeUIElement {

    private static final int DEFAULT_TIMEOUT = 20000;

    private static final int DEFAULT_POLLING_INTERVAL = 2500;

    /**
     * Construct a new instance.
     * 
     * @param parent the parent of this element.
     * @param descriptor the counter for this element; not stored.
     */
    public ApacheDescriptorUIElement(AbstractTreeUIElement parent, Counter descriptor) {
        // The Counter argument is ignored; only the parent is kept.
        _parent = parent;
    }

    public String getDescription() {
        return RPAUIMessages.statisticalTreeCounter;
    }

    public Map getDescriptors(CheckboxTreeViewer viewer) {

        // _children stays null until performFetchDeferredChildren runs. Example: with fetched
        // children A checked and B unchecked, the result is {A: A's descriptors}.
        if (_children != null) {
            Map map = new HashMap();
            for (int i = 0; i < _children.length; i++) {
                if (viewer.getChecked(_children[i])) {

                    map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
                }
            }
            return map;
        }
        else {

            // children not fetched yet, so return a wildcard entry
            Map map = new HashMap();
            map.put("*", null);
            return map;
        }
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER_FOLDER");
    }

    public String getLabel(Object o) {
        return getName();
    }

    /**
     * Returns null, and getLabel returns this value, so the node shows no text and a parent keying
     * a map by child name would put it under a null key.
     */
    public String getName() {
        return null;
    }

    public void performFetchDeferredChildren(Object object, IElementCollector collector,
            IProgressMonitor monitor) throws IOException, InterruptedException {
        List childList = new ArrayList();
        // After a fetch _children is an empty array rather than null, so getDescriptors then
        // returns an empty map instead of the wildcard entry.
        _children = (AbstractTreeUIElement[])childList.toArray(new AbstractTreeUIElement[0]);
        collector.add(_children, monitor);
    }

    private AbstractTreeUIElement _parent;

}
