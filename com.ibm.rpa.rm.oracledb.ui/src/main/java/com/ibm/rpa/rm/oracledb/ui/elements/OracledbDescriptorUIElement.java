/*
 * Represents a non-leaf node of the counter tree, whose children are fetched on demand through the
 * client held by the root element. performFetchDeferredChildren asks that client for child
 * descriptions and wraps each one as either a leaf counter element or another descriptor element.
 * getDescriptors then turns the checked children into a nested map of names. A
 * too-many-open-cursors SQL error is shown to the user and clears the root's client.
 */
package com.ibm.rpa.rm.oracledb.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.oracledb.runtime.impl.NoOracledbJarFileException;
import com.ibm.rpa.rm.oracledb.runtime.impl.NoSuchDatabaseException;
import com.ibm.rpa.rm.oracledb.runtime.impl.OracledbClient;
import com.ibm.rpa.rm.oracledb.runtime.impl.OracledbCounterDescription;
import com.ibm.rpa.rm.oracledb.ui.Activator;
import com.ibm.rpa.rm.oracledb.ui.OracledbMessages;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class OracledbDescriptorUIElement extends AbstractTreeUIElement {
	
	private static final int DEFAULT_TIMEOUT = 20000;
	private static final int DEFAULT_POLLING_INTERVAL = 2500;
	private OracledbCounterDescription _counterDescription;
	
	public OracledbDescriptorUIElement(AbstractTreeUIElement parent, OracledbCounterDescription counterDescription) {		
		_parent = parent;
		_counterDescription = counterDescription;
	}

	/**
	 * Falls back to the generic counter text when the description is null, so a hover over this
	 * node always gets a string.
	 */
	public String getDescription() {
		if (_counterDescription.getDescription()!=null) {
			return _counterDescription.getDescription();
		} else {
			return RPAUIMessages.statisticalTreeCounter;
		}
	}
	
	/**
	 * Each checked child maps its name to its own descriptor map, recursing through nested
	 * folders, while a checked leaf maps its name to null. Example: checked leaves A and B give
	 * {A=null, B=null}, and unchecked children are left out. Before any fetch, the map is a single
	 * "*" key with a null value.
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
			map.put("*", null);			 //$NON-NLS-1$
			return map;	
		}
	}
	
	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER_FOLDER"); //$NON-NLS-1$
	}

	public String getLabel(Object o) {
		return getName();		
	}
	
	public String getName() {
		return _counterDescription.getName();
	}
	
	/**
	 * The cast requires this element to sit in a tree whose root is an OracledbRootUIElement. The
	 * declared exceptions come from the root's client lookup.
	 */
	public OracledbClient getOracledbQuerier() throws NoOracledbJarFileException, AuthenticationRequiredException {		
		OracledbRootUIElement root = (OracledbRootUIElement)getRootElement();
		return root.getOracledbQuerier();
	}
	
	public void performFetchDeferredChildren(Object element, IElementCollector collect, IProgressMonitor monitor) throws IOException, InterruptedException {		
		// A leaf description has no children, so nothing is fetched and _children is left
		// untouched.
		if (_counterDescription.isLeaf()) {			
			return;
		}
	
		List childList = new ArrayList();
		// Starts as an empty array, so any caught failure below leaves the node with no children
		// instead of aborting the fetch.
		OracledbCounterDescription[] children = new OracledbCounterDescription[0];
		try {			
			children = getOracledbQuerier().getChildDescriptors(_counterDescription);
		} catch (AuthenticationRequiredException exception) {					
		} catch (AuthenticationException exception) {	
		} catch (NoSuchDatabaseException exception) {
		} catch (NoOracledbJarFileException exception) {
		} catch (SQLException exception) {
			// ORA-00604 with SQL state 60000: too many open cursors
			if (exception.getErrorCode() == 604 && exception.getSQLState().equals("60000")) { //$NON-NLS-1$ 
				// Only this SQL error is reported. Other SQL errors, like the other caught
				// exceptions, leave the children empty without any message.
				String errorMessage = OracledbMessages.rmOracledbMaxOpenCursorsExceeded;
				handleError(exception, errorMessage);
				}
		}
		// Leaf descriptions become counter elements, and all the rest become further descriptor
		// elements that can in turn fetch their own children.
		for (int i = 0; i < children.length; i++) {
			OracledbCounterDescription childCounterDescription = children[i];
			if (childCounterDescription.isLeaf()) {
				OracledbCounterDescriptorUIElement counter = new OracledbCounterDescriptorUIElement(this, childCounterDescription);
				childList.add(counter);
			} else {
				OracledbDescriptorUIElement descriptor = new OracledbDescriptorUIElement(this,childCounterDescription);
				childList.add(descriptor);
			}
		}					
		// _children is set even when it is empty. After a failed fetch, getDescriptors therefore
		// returns an empty map rather than the "*" entry.
		_children = (AbstractTreeUIElement[])childList.toArray(new AbstractTreeUIElement[0]);
		collect.add(_children, monitor);
	}
	
	/**
	 * Logs the error first, then shows the dialog, and only then clears the root's client, so the
	 * dialog is shown before the client is dropped.
	 */
	private void handleError(Throwable e, String errorMessage) {
		RPAUIPlugin.log(e.getMessage(), e, (short) 30);		

		displayErrorDialog(e,errorMessage);

		OracledbRootUIElement root = (OracledbRootUIElement) getRootElement();
		
		root.setOracledbQuerier(null);
	}
	
	protected void displayErrorDialog(final Throwable e, final String errorMessage) {
		// Shows the dialog only while the workbench is running; otherwise the error is only
		// logged. syncExec blocks the fetching thread until the runnable has run on the UI thread.
		if (PlatformUI.isWorkbenchRunning()) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(Activator.
							getActiveWorkbenchShell(),
							RPAUIMessages.commonErrorDialogTitle, errorMessage, e);
				}
			});
		} else {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError36, e, (short) 50);
		}
	}
}
