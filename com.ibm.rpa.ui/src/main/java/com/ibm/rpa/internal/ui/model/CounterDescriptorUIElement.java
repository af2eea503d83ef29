package com.ibm.rpa.internal.ui.model;

import com.ibm.rpa.internal.ui.RPAUIMessages;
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

/**
 * Terminal node wrapping one counter descriptor. It is never expanded.
 */
public class CounterDescriptorUIElement extends AbstractUIElement {

	private SDCounterDescriptor _counterDescriptor;

	public CounterDescriptorUIElement(AbstractUIElement parent, SDCounterDescriptor counterDescriptor) {
		_parent = parent;
		_counterDescriptor = counterDescriptor;
	} 

	/**
	 * Leafs don't provide descriptors
	 * @return null because this is a terminal leaf.
	 */
	public Map getDescriptors(CheckboxTreeViewer checkboxTreeViewer) {
		// A null value in a descriptor map marks a selected leaf, and discoverLeafUIElements does
		// not descend into it.
		return null;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER"); //$NON-NLS-1$
	}

	public String getLabel(Object o) {
		String description = _counterDescriptor.getDescription();
		// A non-blank description is shown with the name through the common.text.separated message
		// format.
		if(description != null && description.trim().length() > 0) {
			return RPAUIMessages.getFormattedString("common.text.separated", new String[] { _counterDescriptor.getName(), _counterDescriptor.getDescription() }); //$NON-NLS-1$
		}
		else {
			return _counterDescriptor.getName();
		} //if
	} 

	public String getName() {
		return _counterDescriptor.getName();
	}

	/**
	 * No children. This is a leaf.
	 */
	public boolean isContainer() {
		// Returning false makes fetchDeferredChildren add nothing for this node.
		return false;
	}

	/**
	 * A terminal descriptor has no _children. This is the keystone that will
	 * indicate to querier that this is the correct depth of the tree to add 
	 * to the query.
	 */
	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException {
	}
}
