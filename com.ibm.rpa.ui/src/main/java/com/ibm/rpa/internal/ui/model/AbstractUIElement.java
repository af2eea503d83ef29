package com.ibm.rpa.internal.ui.model;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.model.IWorkbenchAdapter2;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;

/**
 * Base tree node. A null _children means the element was never fetched; once set, the array is
 * reused and is not fetched again.
 */
public abstract class AbstractUIElement implements IAdaptable, IDeferredWorkbenchAdapter, IWorkbenchAdapter2  {
	
	protected AbstractUIElement _parent;
	
	protected AbstractUIElement[] _children;
	
	private static final ISchedulingRule _exclusiveSchedulingRule;
	
	/**
	 *  
	 * This rule prevents jobs being scheduled concurrently
	 */
	static
	{
		// The rule conflicts only with itself. Being static, it is shared by every element, so
		// deferred fetches scheduled with it run one at a time.
		_exclusiveSchedulingRule = new ISchedulingRule()
		{
			public boolean contains(ISchedulingRule rule)
			{
				if(rule == this)
					return true;
				return false;
			}

			public boolean isConflicting(ISchedulingRule rule)
			{
				if(rule == this)
					return true;
				return false;
			}
		};
	}
	
	/**
	 * This method scans recursively through the model descending children until no more are available
	 * from the server.
	 * 
	 * @param map The result of this method is the population of this map. If any numbers of keys are present, it 
	 * will try to populate the terminal descriptors that can be found based on those keys. This allows a subset
	 * of the children subtrees to be traversed.
	 * @throws IOException
	 * @throws InterruptedException 
	 */
	public void discoverLeafUIElements(Map map) throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException {
		// Map keys are child names. A value is either a nested map for that child or null, where
		// null stops the descent there. The key "*" means every child. Children are fetched only
		// when something is requested and they are not cached yet. The collector is null on this
		// path.
		if(!map.isEmpty() && _children == null) {
			//perform the fetch on the calling (main) thread as opposed to using a job
			performFetchDeferredChildren(this, null, new NullProgressMonitor());
		}
		
		if(_children != null) {
			
			//handles the 'all' case in which we try to get every terminal descriptor available from this
			// deviation point in the subtree.
			
			if(map.containsKey("*")) {
				// "*" is removed before expanding so it is never taken as a child name. Containers
				// get {"*": null}, a non-empty map that makes the recursion fetch and expand them
				// fully. Leaves get null so the recursion stops.
				map.remove("*");
				for(int i = 0; i != _children.length; i++) {
					if(_children[i].isContainer()) {
						//have to putt is something because the map has a property where
						// !map.isEmpty() (that we use when testing for children)
						Map allChildren = new HashMap();
						allChildren.put("*", null);
						
						map.put(_children[i].getName(), allChildren);
					}
					else {
						map.put(_children[i].getName(), null);
					}
				}
			}
			
			// Children with no key, or a null value, are not descended.
			for(int i = 0; i != _children.length; i++) { 
				Map child = (Map)map.get(_children[i].getName());
				if(child != null) {
					_children[i].discoverLeafUIElements(child);
				}
			}
			
		}
	}

	/**
	 * Releases resources held by this element; nothing to release by default.
	 */
	public void dispose() {
	}
	
	/**
	 * This method is a generic method to descend through the hosts/agents/descriptors expanding
	 * each as required
	 * 
	 * @param projectName the name of the project (used to name expansions associated with
	 * 		different projects.
	 * @param monitorName the name of the trace monitor so that the monitor can name expansions and the UI
	 * 		and further monitors relative to the name of the monitor/project.
	 * @throws CoreException 
	 */
	public void exposeModel(String projectName, String monitorName) throws CoreException
	{
		if(_children != null)
		{
			for(int i = 0; i != _children.length; i++)
			{
				// Null slots in _children are skipped.
				if(_children[i] != null) 
					_children[i].exposeModel(projectName, monitorName);
			}
		}
	}

	/**
	 * Check whether the adapter type is supported by this element.
	 */
	public Object getAdapter(Class adapter)
	{
		// Each class is looked up once and kept in a static field. Only the three workbench
		// adapter types return this; any other type returns null.
		if (workbenchAdapterClass == null) {
			try {
				workbenchAdapterClass = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		if (workbenchAdapterClass.equals(adapter)) {
			return this; 
		}
		
		if (workbenchAdapter2Class == null) {
			try {
				workbenchAdapter2Class = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter2"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		if (workbenchAdapter2Class.equals(adapter)) {
			return this; 
		}
		
		if (deferredWorkbenchAdapterClass == null) {
			try {
				deferredWorkbenchAdapterClass = Class.forName("org.eclipse.ui.progress.IDeferredWorkbenchAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		if (deferredWorkbenchAdapterClass.equals(adapter)) {
			return this; 
		}
		
		return null;
	}
	static Class workbenchAdapterClass;
	static Class workbenchAdapter2Class;
	static Class deferredWorkbenchAdapterClass;
	
	/**
	 * Delegates to the nearest ManagementServerUIElement found by walking the parents.
	 */
	public IAuthenticationInfoChangeListener getAuthenticationHandler() {
		ManagementServerUIElement ms = findManagementServer();
		return ms.getAuthenticationHandler();
	}
	
	public RGB getBackground(Object element) {
		return null;
	}
	
	public Object[] getChildren(Object o)
	{
		return _children;
	} 
	
	public abstract Map getDescriptors(CheckboxTreeViewer checkboxTreeViewer);
	
	public FontData getFont(Object element) {
		return null;
	}
	
	public RGB getForeground(Object element) {
		// A null colour leaves the viewer's default foreground.
		return isGrayed() ? Display.getDefault().getSystemColor(SWT.COLOR_GRAY).getRGB() : null;
	}
	
	/**
	 * @return the text e.g. hostname, agent Name, counter Name.
	 */
	public abstract String getName();
	
	public Object getParent(Object o)
	{
		return _parent;
	}
	
	public ISchedulingRule getRule(Object object)
	{
		return _exclusiveSchedulingRule;
	}
	
	/**
	 * The method returns child leaves and adds them to the collector.
	 */
	public void fetchDeferredChildren(final Object object, final IElementCollector collector, final IProgressMonitor monitor)
	{
		// Leaves add nothing. Cached children are handed to the collector again without a new
		// query.
		if(isContainer()) {
			if(_children != null)
			{
				collector.add(_children, monitor);
			}
			else
			{
				String errorMsg = null;
				Exception exception = null;
				try
				{
					performFetchDeferredChildren(object, collector, monitor);
				}
				catch(QueryTimeoutException e)
				{
					// A timeout shows a plain error with no exception. Any other failure shows the
					// exception dialog.
					errorMsg = RPAUIMessages.getString("job.import.error.4"); //$NON-NLS-1$
				}
				catch(Exception e)
				{
					errorMsg = RPAUIMessages.getString("job.expand.error.1"); //$NON-NLS-1$
					exception = e;
				}
				// have to sync on the UI thread because the dialogs must be modal to the
				// wizard
				if(errorMsg != null)
				{
					final String finalErrorMsg = errorMsg;
					final Exception finalException = exception;
					// syncExec blocks this job until the dialog has run on the UI thread.
					Display.getDefault().syncExec(new Runnable()
					{
						public void run()
						{
							if(finalException != null)
							{
								ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("common.errorDialog.title"), finalErrorMsg, finalException); //$NON-NLS-1$
								RPAUIPlugin.log(finalErrorMsg, finalException, (short) 50);
							}
							else
							{
								MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("common.errorDialog.title"), finalErrorMsg); //$NON-NLS-1$
								RPAUIPlugin.log(finalErrorMsg, finalException, (short) 40);
							}
						}
					});
				}
			}
		}
	}


	/**
	 * This method needs to be implemented by subclasses to retrieve the leaves for 
	 * the particular deviated branch
	 * @param object the object passed in to the real method.
	 * @param collector the collector the real methods passes in.
	 * @param monitor the monitor the real method passes in.
	 */
	public abstract void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException;

	/**
	 * @return if this is represents a leaf node either a counterDescriptor or and online configured agent and so cannot 
	 * be grabbed from the server (returns false) or if it can be grabbed and cached to under _children
	 * it will return true
	 */
	public boolean isContainer() {
		return true;
	}
	
	/**
	 * Helper method to determine whether a widget should be grayed.
	 * Jface doesn't seem to do this properly so we must help it
	 * @return boolean true if this node should be grayed
	 */
	protected boolean isGrayed() {
		return false;
	}
	
	/**
	 * Descends model via parents, to find parent management server
	 * @return Management Server UI element that is parent of this element
	 */
	private ManagementServerUIElement findManagementServer() {
		// Recurses through parents. The result is null if no management server is found.
		if (this instanceof ManagementServerUIElement) {
			return (ManagementServerUIElement)this;
		}
		Object obj = this.getParent(this);
		if (obj != null && obj instanceof AbstractUIElement) {
			AbstractUIElement parent = (AbstractUIElement)obj;
			return parent.findManagementServer();
		} else {
			return null;
		}
	}
	
}
