/*
 * Folder node of the WebSphere counter tree, wrapping one PMI WSStats group. On demand it fetches
 * its children: a folder for each named sub-group, then a counter leaf for each named statistic.
 * The counters come after all sub-folders. getDescriptors walks the fetched children and builds a
 * nested map of the checked entries.
 */
package com.ibm.rpa.rm.was.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.was.runtime.impl.Counter;
import com.ibm.websphere.pmi.stat.WSStatistic;
import com.ibm.websphere.pmi.stat.WSStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class WebSphereDescriptorUIElement extends AbstractTreeUIElement
{
	private static final int DEFAULT_TIMEOUT = 20000;
	private static final int DEFAULT_POLLING_INTERVAL = 2500;

	private WSStats _wsStats;

	public WebSphereDescriptorUIElement( AbstractTreeUIElement parent, WSStats wsStats)
	{
		_parent = parent;
		_wsStats = wsStats;
	}
	
	public String getDescription()
	{
		return RPAUIMessages.statisticalTreeCounter;
	}

	/**
	 * Each checked child's name maps to that child's own descriptor map, which is null for
	 * counters. Unchecked children are left out. If children were never fetched, a single "*" key
	 * with a null value is returned.
	 */
	public Map getDescriptors(final CheckboxTreeViewer viewer)
	{
		if (_children != null)
		{
			Map map = new HashMap();
			for (int i=0; i<_children.length; i++)
			{
				if (viewer.getChecked(_children[i]))
				{
					map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
				}	
			}
			return map;
		}
		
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
		return getName();
	}
	
	public String getName()
	{
		return _wsStats.getName();	
	}


	/**
	 * Replaces _children on every fetch. Sub-groups and statistics whose name is null are skipped.
	 */
	public void performFetchDeferredChildren(Object object, IElementCollector collector,
											 IProgressMonitor monitor) throws IOException, InterruptedException
	{
		List childList = new ArrayList();

		WSStats[] childDescriptors = _wsStats.getSubStats();
		for (int i=0;i<childDescriptors.length;++i)
		{
			if (childDescriptors[i].getName()!= null)
			{
				WebSphereDescriptorUIElement descriptor = new WebSphereDescriptorUIElement(this, childDescriptors[i]);
				childList.add(descriptor);
			}
		}
		
		WSStatistic[] theStats = _wsStats.getStatistics();
		for ( int j=0;j<theStats.length;++j)
		{
			WSStatistic stat = theStats[j];
			if (stat.getName()!=null) {
				        WebSphereCounterDescriptorUIElement counter = 
				            new WebSphereCounterDescriptorUIElement(
				                                                    this, new Counter(_wsStats.getName()+":"+stat.getId(), stat.getName(), stat.getDescription()) //$NON-NLS-1$
						) ;
				childList.add(counter);
			}
		}				
		
		_children = (AbstractTreeUIElement[]) childList.toArray(new AbstractTreeUIElement[0]);
		collector.add(_children, monitor);
	}

        public WSStats getStats() {
            return _wsStats;
        }
}
