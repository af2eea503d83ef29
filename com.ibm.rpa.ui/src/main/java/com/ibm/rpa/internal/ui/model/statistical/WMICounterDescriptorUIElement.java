/*
 * Wraps one statistical counter descriptor from the model as a leaf of the WMI counter tree,
 * exposing its name, its description and the descriptor itself for callers that need the
 * underlying model object.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class WMICounterDescriptorUIElement extends AbstractTreeUIElement {

	private SDCounterDescriptor _counterDescriptor;

    public WMICounterDescriptorUIElement(AbstractTreeUIElement parent, SDCounterDescriptor counterDescriptor) {
		_parent=parent;
		_counterDescriptor=counterDescriptor;
    }

    public String getDescription() {
    	return _counterDescriptor.getDescription();
    }

    /**
     * Null marks a leaf, so a checked counter appears in its folder's map with a null value.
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

	public SDCounterDescriptor getCounterDescriptor(){
		return _counterDescriptor;
	}

	/**
	 * No children exist below a counter, so the fetch does nothing.
	 */
	public void performFetchDeferredChildren(Object object,
			IElementCollector collector, IProgressMonitor monitor)
			throws IOException, QueryTimeoutException, QueryExecutionException,
			InterruptedException {

	}

	/**
	 * Reported as a leaf, in step with the empty fetch.
	 */
	public boolean isContainer() {
		return false;
	}

}
