/*
 * Reads, once at construction, every configuration element registered for the EventDataProvider
 * extension point. Each provider class that instantiates is kept, and each of its Column children
 * that has both an id and a name becomes a column entry. Columns are then sorted by their order
 * value, and the id, summary-id and name lists all follow that sorted order. getColumnIcon
 * registers a column's image in the plugin's image registry, keyed by column id, the first time it
 * is asked for.
 */
package com.ibm.rational.test.lt.execution.html.events;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Reads the EventDataProvider extensions: the data providers and the
 * columns they contribute.
 */
public class EventModelExtensionManager {
	
	/**
	 * Column declaration taken from the extension. Comparison uses only the order field, so
	 * columns with equal order keep their registration order, because Collections.sort is stable.
	 */
	private class ColumnData implements Comparable<ColumnData>{
		String id;
		String name;
		String icon;
		int order;
		boolean summary;
		
		public ColumnData(String id, String name, String icon, int order, boolean summary){
			this.id       = id;
			this.name     = name;
			this.icon     = icon;
			this.order    = order;
			this.summary  = summary;
		}

		public int compareTo(ColumnData o) {
			if (this.order < o.order)
				return -1;
			else if (this.order > o.order)
				return 1;
			
			return 0;
		}
	}
	
	private ArrayList<ColumnData> columns = new ArrayList<ColumnData>();
	
	private ArrayList<IEventModelElementDataProvider> dataProviders =
		new ArrayList<IEventModelElementDataProvider>();
	
	public EventModelExtensionManager(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
        IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.rational.test.lt.execution.html.EventDataProvider"); //$NON-NLS-1$
        if (elements == null)
        	return;
        
        IEventModelElementDataProvider dataProvider;
        IConfigurationElement column[];
        for (IConfigurationElement providerElement : elements){
        	// Get the data provider
        	dataProvider = null;
        	try{
				// A provider whose class fails to instantiate is logged and skipped, together with
				// all of its columns.
				Object o = providerElement.createExecutableExtension("class"); //$NON-NLS-1$
				dataProvider = (IEventModelElementDataProvider)o;
			}catch (CoreException e) {
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0035E_ERROR_DATA_PROVIDER_EXTENSION", 15, e);
			}
			
			if (dataProvider != null){
				dataProviders.add(dataProvider);
				
				// Get the column data.
				column = providerElement.getChildren("Column");
				for (IConfigurationElement columnElement: column){
					String id     = columnElement.getAttribute("id"); //$NON-NLS-1$
					String name   = columnElement.getAttribute("name"); //$NON-NLS-1$
					String icon   = columnElement.getAttribute("icon"); //$NON-NLS-1$
					String order  = columnElement.getAttribute("order"); //$NON-NLS-1$
					String summary= columnElement.getAttribute("summary"); //$NON-NLS-1$
	
					// Columns lacking an id or a name are logged and dropped; icon, order and
					// summary are optional.
					if (id == null || name == null){
						PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0036W_BAD_COLUMN", 15);
					} else {
						// A column with no order, or an order that does not parse, gets -333 and
						// so sorts before any column with a higher order. For example, orders 5,
						// absent and 2 sort as absent, 2, 5.
						int iOrder = -333;
						if (order != null){
							try{
							iOrder = Integer.valueOf(order).intValue();
							}catch(Exception e){
								PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0037W_BAD_COLUMN_ORDER", 15, e);
							}
						}
						// Boolean.parseBoolean treats null, or anything other than a
						// case-insensitive "true", as false, so summary defaults to false.
						columns.add(new ColumnData(id, name, icon, iOrder, Boolean.parseBoolean(summary)));
					}
				}
			}
        }
		
		Collections.sort(columns);
	}
	
	public List<String> getColumnIds(){
		List<String> columnIds = new ArrayList<String>();
    	for (ColumnData c: columns){
    		columnIds.add(c.id);
    	}
    	
    	return columnIds;
	}
	
	public List<String> getSummaryColumnIds(){
		List<String> columnIds = new ArrayList<String>();
    	for (ColumnData c: columns){
    		if (c.summary)
    			columnIds.add(c.id);
    	}
    	
    	return columnIds;
	}
	
	public List<String> getColumnNames(){
		List<String> columnNames = new ArrayList<String>();
    	for (ColumnData c: columns){
    		// The declared name is used as a resource key. A null result becomes an empty string,
    		// so positions in this list still match getColumnIds.
    		String name = HtmlViewerPlugin.getResourceString(c.name);
    		if (name == null) name = "";
    		columnNames.add(name);
    	}
    	
		return columnNames;
	}
	
	public Image getColumnIcon(String id){
		String iconPath = null;
		Image colImage = null;

		// When ids repeat, the first matching column wins. An unknown id, or a column with no
		// icon, leaves iconPath null, and the method returns null.
		for (ColumnData c: columns){
    		if (c.id.equals(id)){
    			iconPath = c.icon;
    			break;
    		}
		}
		
		if (iconPath != null) {
			// The registry is filled only once per id. If the bundle has no entry at the path,
			// nothing is registered and the get below returns null.
			if (HtmlViewerPlugin.getDefault().getImageRegistry().get(id) == null) {
				URL imageURL = HtmlViewerPlugin.getDefault().getBundle().getEntry(iconPath);
				if (imageURL != null)
					HtmlViewerPlugin.getDefault().getImageRegistry().put(id, ImageDescriptor.createFromURL(imageURL));
			}
			colImage = HtmlViewerPlugin.getDefault().getImageRegistry().get(id);		
		}
		
		return colImage;
	}
	
	/**
	 * Gets the name declared for the given column
	 * @param id the column id
	 * @return the declared name; <code>null</code> if there is no 
	 * column for the given id.
	 */
	public String getColumnName(String id){
		// Returns the raw declared name, not the resource-resolved one that getColumnNames gives.
		for (ColumnData c: columns)
    		if (c.id.equals(id))
    			return c.name;
		return null;
	}
	
	public void initializeForRun(RunInfo runInfo){
		
	}
	
	/**
	 * Providers are in extension registry order, not column order, and the live list is returned.
	 */
	public List<IEventModelElementDataProvider> getEventDataProviders(){
		return dataProviders;
	}
}
