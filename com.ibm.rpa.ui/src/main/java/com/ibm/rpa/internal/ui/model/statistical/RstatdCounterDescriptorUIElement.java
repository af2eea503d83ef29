/*
 * Wraps one rstatd counter description as a leaf of the counter tree, taking its label, name and
 * description straight from that description.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.rstat.api.CounterDescription;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class RstatdCounterDescriptorUIElement extends AbstractTreeUIElement {

	private CounterDescription _counterDescriptor;

    public RstatdCounterDescriptorUIElement(AbstractTreeUIElement parent, CounterDescription counterDescriptor) {
		_parent=parent;
		_counterDescriptor=counterDescriptor;
    }

    public String getDescription() {
    	return _counterDescriptor.getDescription();
    }

    /**
     * Null marks a leaf: the parent's descriptor map stores it as the value under this counter's
     * name.
     */
    public Map getDescriptors(CheckboxTreeViewer viewer) {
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

	/**
	 * Counters have no children, so there is nothing to fetch.
	 */
	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor)
			throws IOException, InterruptedException {

	}

	public boolean isContainer() {
		return false;
	}

}
