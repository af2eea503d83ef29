/*
 * Represents a descriptor folder of a statistical model in the selection tree, and holds the query
 * client and output stream needed to load its sub-descriptors on demand.
 * performFetchDeferredChildren stores the loaded children in _children. getDescriptors then turns
 * the checked part of that subtree into a nested map of names. A node that was never fetched
 * reports the "*" wildcard instead, which discoverLeafUIElements later replaces with each child's
 * name.
 */
package com.ibm.rpa.internal.ui.model;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.ModelUtil;
import com.ibm.rpa.itm.api.IITMQueryClient;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class DescriptorUIElement extends AbstractUIElement
{

	private SDDescriptor _descriptor;
	
	private IITMQueryClient _client;
	
	/**
	 * Only passed on to ModelUtil.getChildDescriptors when the children are loaded.
	 */
	private OutputStream _out;
	
	public DescriptorUIElement(AbstractUIElement parent, SDDescriptor descriptor, IITMQueryClient client, OutputStream out)
	{
		_parent = parent;
		_descriptor = descriptor;
		_client = client;
		_out = out;
	}
	
	/**
	 * Each checked child's name maps to that child's own map, recursing down the tree. Counter
	 * leaves return null, so a checked counter appears as a key with a null value. Example:
	 * children cpu (a checked counter) and disk (unchecked) give {cpu=null}.
	 */
	public Map getDescriptors(CheckboxTreeViewer checkboxTreeViewer)
	{
		if(_children != null)
		{
			Map map = new HashMap();

			for(int i = 0; i != _children.length; i++)
			{
				if(checkboxTreeViewer.getChecked(_children[i]))
				{
					map.put(_children[i].getName(), _children[i].getDescriptors(checkboxTreeViewer));
				}
			} 
			return map;
		}
		// Reached only while _children is still null, meaning never fetched; the "*" key asks for
		// the whole subtree. A fetched folder with no children yields an empty map instead.
		Map map = new HashMap();
		map.put("*", null); //$NON-NLS-1$
		return map;
	} 

	public ImageDescriptor getImageDescriptor(Object object)
	{
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER_FOLDER"); //$NON-NLS-1$
	}

	public String getLabel(Object o)
	{
		// When the description has non-blank text, the label is the name and the description
		// joined through the common.text.separated message; otherwise it is just the name.
		String description = _descriptor.getDescription();
		if(description != null && description.trim().length() > 0)
		{
			return RPAUIMessages.getFormattedString("common.text.separated", new String[] { _descriptor.getName(), _descriptor.getDescription() }); //$NON-NLS-1$
		}
		else
		{
			return _descriptor.getName();
		} //if
	}
	
	public String getName()
	{
		return _descriptor.getName();
	}


	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException
	{
		// The timeout preference is read in seconds and multiplied by 1000 for the call, so a
		// value of 30 becomes 30000 ms.
		int timeout = RPAUIPlugin.getDefault().getPreferenceStore().getInt("com.ibm.rpa.internal.preference.connection.timeout"); //$NON-NLS-1$
		// Once this leaves _children non-null, fetchDeferredChildren and discoverLeafUIElements
		// reuse the cached result instead of querying again.
		_children = ModelUtil.getChildDescriptors(_client, _descriptor, this, _out, timeout * 1000, collector, monitor);
	}
}
