/*
 * Represents a DB2 counter folder whose children are loaded lazily through the client cached by
 * the tree's root. On expansion, performFetchDeferredChildren queries the child descriptions,
 * wraps leaves as counter elements and the rest as further folders, stores them and passes them to
 * the collector. getDescriptors turns the checked state into nested maps keyed by name.
 */
package com.ibm.rpa.rm.db2.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.db2.runtime.impl.Db2Client;
import com.ibm.rpa.rm.db2.runtime.impl.Db2CounterDescription;
import com.ibm.rpa.rm.db2.runtime.impl.NoSuchDatabaseException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class Db2DescriptorUIElement extends AbstractTreeUIElement {
	
	private static final int DEFAULT_TIMEOUT = 20000;
	private static final int DEFAULT_POLLING_INTERVAL = 2500;

	private Db2CounterDescription _counterDescription;
	
	public Db2DescriptorUIElement(AbstractTreeUIElement parent, Db2CounterDescription counterDescription) {
		_parent = parent;
		_counterDescription = counterDescription;
	}
	/**
	 * Falls back to a generic counter label when the description has none.
	 */
	public String getDescription() {
		if (_counterDescription.getDescription() != null) {
			return _counterDescription.getDescription();
		}
		return RPAUIMessages.statisticalTreeCounter;
	}

	/**
	 * Only checked children are included, each under its name; a counter maps to null and a folder
	 * to its own map. Example: checked folder A not yet loaded and checked counter c give
	 * {A={*=null}, c=null}. A loaded folder with no children gives an empty map, not the wildcard.
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		if (_children != null) {
			Map map = new HashMap();
			for (int i = 0; i < _children.length; i++) {
				if (viewer.getChecked(_children[i])) {
					map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
				}
			}
			return map;
		} else {
			Map map = new HashMap();
			map.put("*", null); // Wildcard while children are not loaded //$NON-NLS-1$
			return map;
		}
	}
	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER_FOLDER"); //$NON-NLS-1$
	}
	
	public String getLabel(Object element) {		
		return getName();
	}
	public String getName() {
		return _counterDescription.getName();
	}
	/**
	 * Every folder uses the client cached by the root; the cast requires the root to be a
	 * Db2RootUIElement.
	 */
	public Db2Client getDb2Querier() {
    	Db2RootUIElement root = (Db2RootUIElement)getRootElement();
    	return root.getDb2Querier();
	}
	public void performFetchDeferredChildren(Object object,IElementCollector collector, IProgressMonitor monitor) throws IOException, InterruptedException {
		if (_counterDescription.isLeaf()) {
			// leaf elements have no children to fetch
			return;
		}
		List childList = new ArrayList();
		// A failed query is reported as an IOException, so _children stays unset and the folder
		// keeps its wildcard.
		Db2CounterDescription[] children;
		try {
			children = getDb2Querier().getChildDescriptors(_counterDescription);
		} catch(AuthenticationRequiredException | AuthenticationException | NoSuchDatabaseException | SQLException e) {
			throw asIOException(e);
		}
		for (int i = 0; i < children.length; i++) {
			Db2CounterDescription childCounterDescription = children[i];
			if (childCounterDescription.isLeaf()) {
				Db2CounterDescriptorUIElement counter = new Db2CounterDescriptorUIElement(this, childCounterDescription);
				childList.add(counter);
			} else {
				Db2DescriptorUIElement descriptor = new Db2DescriptorUIElement(this, childCounterDescription);
				childList.add(descriptor);
			}
		}
		// Replaces any earlier children with the new array before handing it to the collector.
		_children = (AbstractTreeUIElement[]) childList.toArray(new AbstractTreeUIElement[0]);
		collector.add(_children, monitor);
	}
	/**
	 * The original exception is kept as the cause, so its type and stack trace survive the
	 * conversion.
	 */
	private static IOException asIOException(Exception e) {
		IOException ioe = new IOException(e.getMessage());
		ioe.initCause(e);
		return ioe;
	}
}
