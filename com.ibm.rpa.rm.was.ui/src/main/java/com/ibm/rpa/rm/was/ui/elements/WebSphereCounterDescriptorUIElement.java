/*
 * Leaf node of the WebSphere counter tree, wrapping one CounterDescription. Its name, label and
 * description all come from that descriptor. It reports itself as a non-container, so the viewer
 * never asks it for children.
 */
package com.ibm.rpa.rm.was.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class WebSphereCounterDescriptorUIElement extends AbstractTreeUIElement
{
	private CounterDescription _counterDescriptor;

	public WebSphereCounterDescriptorUIElement( AbstractTreeUIElement parent, CounterDescription counterDescriptor)
	{
		_parent = parent;
		_counterDescriptor = counterDescriptor;
	}
	
	public String getDescription()
	{
		return _counterDescriptor.getDescription();
	}

	/**
	 * Returns null, and the parent WebSphereDescriptorUIElement stores this null as the map value
	 * for each checked counter.
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer)
	{
		return null;
	}


	public ImageDescriptor getImageDescriptor(Object object)
	{
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER"); //$NON-NLS-1$
	}

	public String getLabel(Object o)
	{
		return _counterDescriptor.getName();
	}
	
	public String getName()
	{
		return _counterDescriptor.getName();	
	}


	public boolean isContainer()
	{
		return false;	
	}


	/**
	 * Nothing is collected because a counter has no children.
	 */
	public void performFetchDeferredChildren(Object object, IElementCollector collector,
			IProgressMonitor monitor) throws IOException, InterruptedException
	{
		// children is always null.
	}
}
