/*
 * Tree folder for one descriptor that loads its child descriptors through a query client and keeps
 * them. It turns the viewer's check state into the nested name map that discoverLeafUIElements
 * reads. When grayed, it also recolors the matching tree item on the UI thread.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.util.ModelUtil;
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
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.progress.IElementCollector;

public class ITMDescriptorUIElement extends AbstractTreeUIElement
{
	private SDDescriptor _descriptor;
	private IITMQueryClient _client;
	private OutputStream _out;
	public ITMDescriptorUIElement (AbstractTreeUIElement parent, SDDescriptor descriptor, final IITMQueryClient client, OutputStream out)
	{
		_parent = parent;
		_descriptor = descriptor;
		_client = client;
		_out = out;
	}
	/**
	 * Replaces the base walk over children: only the query client is disposed, and both references
	 * are dropped.
	 */
	public void dispose ()
	{
		if (_client != null)
		{
			_client.dispose ();
		}
		_client = null;
		_out = null;
	}
	public String getDescription ()
	{
		return _descriptor.getDescription ();
	}
	/**
	 * Loaded children count only when checked, each under its name with its own descriptors, and
	 * counter leaves give null. If nothing was loaded, {"*"=null} asks for every child. Example: a
	 * checked folder F with checked counter C and unchecked D gives {F={C=null}}.
	 */
	public Map getDescriptors (CheckboxTreeViewer viewer)
	{
		if (_children != null)
		{
			Map map = new HashMap ();
			for (int i = 0; i < _children.length; i ++)
			{
				if (viewer.getChecked (_children[i]))
				{
					map.put (_children[i].getName(), _children[i].getDescriptors (viewer));
				}
			}
			return map;
		}
		Map map = new HashMap ();
		map.put ("*", null);
		return map;
	}
	public ImageDescriptor getImageDescriptor (Object object)
	{
		return RPAUIPluginImages.getImageDescriptor ("IMG_OBJ_COUNTER_FOLDER");
	}
	public String getLabel (Object o)
	{
		return _descriptor.getName().replace ('_', ' ');
	}
	public String getName ()
	{
		return _descriptor.getName ();
	}

	public void performFetchDeferredChildren (Object object, IElementCollector collector, IProgressMonitor monitor)
		throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException
	{
		// The query is limited by the connection timeout preference (in seconds).
		int timeout = RPAUIPlugin.getDefault ().getPreferenceStore ().getInt ("com.ibm.rpa.internal.preference.connection.timeout");
		// The seconds value is multiplied by 1000, e.g. 30 becomes 30000 ms. The result is kept in
		// _children, so later expansions take the cached branch of fetchDeferredChildren.
		_children = ModelUtil.getChildDescriptors (_client, _descriptor, this, getRootElement (), _out, timeout * 1000, collector, monitor);
	}
	/**
	 * Acts only under a management-server root whose viewer exists, and runs through syncExec on
	 * the UI thread. It colors gray the tree item already created for this element.
	 */
	protected void doActionSetGrayed (boolean state)
	{
		final AbstractTreeUIElement rootElement = getRootElement ();						
		final AbstractTreeUIElement thisElement = this;
		if (rootElement instanceof ITMManagementServerUIElement)
		{
			Display.getDefault ().syncExec (new Runnable ()
			{
				public void run ()
				{
					TreeViewer _viewer = ((ITMManagementServerUIElement)rootElement).getViewer ();
					if (_viewer != null)
					{						
						Widget item = _viewer.testFindItem (thisElement);
						if (item instanceof TreeItem)
						{
							((TreeItem)item).setForeground (Display.getCurrent ().getSystemColor (SWT.COLOR_GRAY));
						}
					}
				}
			});
		}		
	}
}
