/*
 * Represents one DB2 counter as a leaf of the counter selection tree, taking its name, label and
 * description from the wrapped CounterDescription and showing the counter icon;
 * Db2DescriptorUIElement creates one for each leaf description it loads.
 */
package com.ibm.rpa.rm.db2.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class Db2CounterDescriptorUIElement extends AbstractTreeUIElement {

	private CounterDescription _counterDescriptor;
	
	public Db2CounterDescriptorUIElement(AbstractTreeUIElement parent, CounterDescription counterDescriptor) {
		_parent = parent;
		_counterDescriptor = counterDescriptor;
	}
	
	public String getDescription() {
		return _counterDescriptor.getDescription();
	}

	/**
	 * A leaf has no child selection, so its parent stores null under this counter's name.
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		return null;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER"); //$NON-NLS-1$
	}
	
	public String getLabel(Object element) {		
		return _counterDescriptor.getName();
	}

	public String getName() {
		return _counterDescriptor.getName();
	}

	public boolean isContainer() {
		return false;
	}

	/**
	 * Left empty because a leaf has no children to load.
	 */
	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, InterruptedException {
	}
}
