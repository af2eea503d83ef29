/*
 * Wraps one CounterDescription as a leaf of the counter tree: its name serves as both name and
 * label, it uses the counter icon, it reports itself as no container, and fetching its children
 * adds nothing to the collector.
 */
package com.ibm.rpa.rm.weblogic.ui.elements;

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
 * Counter descriptor UI element
 */
public class WeblogicCounterDescriptorUIElement extends AbstractTreeUIElement
{

	private CounterDescription _counterDescriptor;

	public WeblogicCounterDescriptorUIElement(AbstractTreeUIElement parent,
			CounterDescription counterDescriptor) {
		_parent = parent;
		// Every getter dereferences the descriptor, so it must not be null.
		_counterDescriptor = counterDescriptor;
	}

	public String getDescription() 
	{
		return _counterDescriptor.getDescription();
	}

	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, InterruptedException 
    {
		//This is a leaf, no children
	}

  public Map getDescriptors(CheckboxTreeViewer viewer)
  {
      // Leaves contribute no nested map; a checked parent folder stores this null as the value
      // under the counter's name.
      return null;
  }
	
	public ImageDescriptor getImageDescriptor(Object object) 
	{
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER"); //$NON-NLS-1$
	}

	@Override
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
}
