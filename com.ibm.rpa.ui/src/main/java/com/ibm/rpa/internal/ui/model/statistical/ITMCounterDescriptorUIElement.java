/*
 * Leaf tree node for one counter descriptor. Because isContainer is false, fetching children adds
 * nothing, and getDescriptors returns null, which a parent's selection map uses to mark this name
 * as a leaf.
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

public class ITMCounterDescriptorUIElement extends AbstractTreeUIElement
{
	private SDCounterDescriptor _counterDescriptor;
	public ITMCounterDescriptorUIElement (AbstractTreeUIElement parent, SDCounterDescriptor counterDescriptor)
	{
		_parent = parent;
		_counterDescriptor = counterDescriptor;
	}
	public String getDescription ()
	{
		return _counterDescriptor.getDescription ();
	}
	public Map getDescriptors (CheckboxTreeViewer viewer)
	{
		return null;
	}
	public ImageDescriptor getImageDescriptor (Object object)
	{
		return RPAUIPluginImages.getImageDescriptor ("IMG_OBJ_COUNTER");
	}
	public String getLabel (Object o)
	{
		// Underscores shown as spaces, e.g. "Bytes_Sent" as "Bytes Sent"; getName keeps the raw
		// name, which the selection maps use as key.
		return _counterDescriptor.getName().replace ('_', ' ');
	}
	public String getName ()
	{
		return _counterDescriptor.getName ();
	}
	public boolean isContainer ()
	{
		return false;
	}
	public void performFetchDeferredChildren (Object object, IElementCollector collector, IProgressMonitor monitor)
		throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException
	{
	}
}
