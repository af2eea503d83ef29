/*
 * Wraps one leaf counter description as a node of the counter selection tree. Its label and name
 * come from the wrapped description, it shows the counter icon, and it never has children.
 */
package com.ibm.rpa.rm.oracledb.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class OracledbCounterDescriptorUIElement extends AbstractTreeUIElement {
	private CounterDescription _counterDescriptor;
	
	public OracledbCounterDescriptorUIElement(AbstractTreeUIElement parent, CounterDescription counterDescriptor) {		
		_parent = parent;
		_counterDescriptor = counterDescriptor;
	}

	public String getDescription() {
		return _counterDescriptor.getDescription();
	}
	
	/**
	 * Returns null on purpose. The parent descriptor element stores each checked leaf in its map
	 * as the leaf's name with this null value.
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
	 * Reports this node as a leaf, and performFetchDeferredChildren below accordingly adds nothing
	 * to the collector.
	 */
	public boolean isContainer() {
		return false;
	}
	
	public void performFetchDeferredChildren(Object element, IElementCollector collect, IProgressMonitor monitor) throws IOException, InterruptedException {
	}
}
