/*
 * Represents one leaf counter in the JVM counter tree. It wraps a CounterDescription that supplies
 * both its name and its description, and it is drawn with the counter icon. JVMDescriptorUIElement
 * creates one for each fetched child that is not a CounterGroup, and a leaf never yields children.
 */
package com.ibm.rpa.rm.jvm.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class JVMCounterDescriptorUIElement extends AbstractTreeUIElement {

	private CounterDescription _counterDescriptor;

	public JVMCounterDescriptorUIElement(AbstractTreeUIElement parent, 
			CounterDescription counterDescriptor) {
		_parent = parent;
		_counterDescriptor = counterDescriptor;
	}

	public String getDescription() {
		return _counterDescriptor.getDescription();
	}

	/**
	 * Returns null. When this counter is checked, the parent JVMDescriptorUIElement stores this
	 * value under the counter's name, so a checked leaf appears in the result as its name mapped
	 * to null.
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		return null;
	}

	public ImageDescriptor getImageDescriptor(Object object) {	
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER");
	}

	/**
	 * The label and the name are the same string, the counter's name.
	 */
	public String getLabel(Object o) {
		return _counterDescriptor.getName();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement#getName()
	 */
	public String getName() {
		return _counterDescriptor.getName();
	}

	public boolean isContainer() {
		return false;
	}

	// A counter is a leaf and has no children to fetch
	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, InterruptedException {
	}
}
