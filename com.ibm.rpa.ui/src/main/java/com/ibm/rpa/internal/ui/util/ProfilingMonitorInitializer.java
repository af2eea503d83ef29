/*
 * Runs once at workbench start-up. It walks the trace UI plug-in's extensions on the view-action
 * and popup-menu points, and uses filterElements to compute each configuration element's children
 * without the ids in ACTION_LIST. It then schedules a system UI job that hides and reshows the
 * profiling monitor view when that view is visible.
 */
package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.progress.WorkbenchJob;

public class ProfilingMonitorInitializer implements IStartup {

	/**
	 * A child is left out of the filtered result when its id attribute equals any of these
	 * entries.
	 */
	private static final String[] ACTION_LIST = new String[] 
	{
		"org.eclipse.hyades.trace.ui.internal.monitorsview.toolbar.terminate", //$NON-NLS-1$
		"org.eclipse.hyades.trace.ui.internal.monitorsview.toolbar.stopMonitoring", //$NON-NLS-1$
		"org.eclipse.hyades.trace.ui.internal.monitorsview.toolbar.startMonitoring", //$NON-NLS-1$
		"org.eclipse.hyades.trace.ui.internal.popupMenu.stopMonitoring", //$NON-NLS-1$
		"org.eclipse.hyades.trace.ui.internal.monitorsview.popupMenu.startMonitoring", //$NON-NLS-1$
		"org.eclipse.hyades.trace.ui.internal.popupMenu.TerminateAction", //$NON-NLS-1$
		"org.eclipse.hyades.trace.ui.internal.popupMenu.DetachAction" //$NON-NLS-1$
	}; 

	/**
	 * Extensions on any other extension point of the trace UI plug-in are skipped.
	 */
	private static final String[] EXTENSION_LIST = new String[] {"org.eclipse.ui.viewActions", "org.eclipse.ui.popupMenus" }; //$NON-NLS-1$ //$NON-NLS-2$ 

  /* (non-Javadoc)
   * @see org.eclipse.ui.IStartup#earlyStartup()
   */
  public void earlyStartup() {

  		
			// remove the listed actions from the view action and popup menu contributions of the trace UI
			IExtension[] e = Platform.getExtensionRegistry().getExtensions("org.eclipse.hyades.trace.ui"); //$NON-NLS-1$
			IConfigurationElement[] extensions;
			for (int i=0; i < e.length; i++)
			{
				for (int j = 0; j < EXTENSION_LIST.length; j++) 
				{
					if (EXTENSION_LIST[j].equals(e[i].getExtensionPointUniqueIdentifier()))
					{
						extensions = e[i].getConfigurationElements();
							for (int k=0; k < extensions.length; k++)
							{
								// The registry of the current platform is read-only (it hands out
								// handles, and its internal ConfigurationElement has no setChildren),
								// so the filtered children can be computed but not put back.
								IConfigurationElement ce = extensions[k] ;
								// For example, children with the ids terminate, myAction and
								// DetachAction leave only myAction.
								IConfigurationElement[] filtered = filterElements( ce.getChildren(), "id", ACTION_LIST ); //$NON-NLS-1$
							}																	
					}					
				}
			}
      // reopen a visible profiling monitor view so that the filtered actions take effect
      Job reopenProfilingMonitorJob = new WorkbenchJob(RPAUIMessages.getString("job.refresh.actions.name")) { //$NON-NLS-1$

       // Any exception thrown below, including the one from a null window or page, is caught and
       // logged.
       public IStatus runInUIThread(IProgressMonitor monitor) {
	      try {
	    	    IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();
	    	    IWorkbenchPage page= window.getActivePage();
	    	    IViewPart view = page.findView( "org.eclipse.hyades.trace.internal.ui.PDProjectExplorer" ); //$NON-NLS-1$
	    	    // Nothing happens if the view is not open, or if it is open but not visible.
	    	    if( view != null && page.isPartVisible( view )) 
	    	    {
	    		        // Hiding and then showing the view by the same id recreates it.
	    		        page.hideView( view );
	    		        page.showView( "org.eclipse.hyades.trace.internal.ui.PDProjectExplorer" ); //$NON-NLS-1$
	    	    }  
          } catch (Exception e) {
     		      RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.21"), e, (short) 40 );     		     //$NON-NLS-1$
	       }
	       // OK is returned even after a logged failure.
	       return Status.OK_STATUS;
      }
    };
    // As a system job it is hidden from the progress UI, and schedule runs it later on the UI
    // thread.
    reopenProfilingMonitorJob.setSystem(true);
    reopenProfilingMonitorJob.schedule();

  }
  
  
  /**
   * Keeps the input order and returns a new array. An element that lacks the attribute gets null
   * from getAttribute, which never equals a filter entry, so that element is kept.
   */
  public IConfigurationElement[] filterElements(IConfigurationElement[] elements, String attributeName, String[] filterList) {
		List list = new ArrayList();
		boolean found;
		for (int i=0; i < elements.length; i++) {
			found = false;
			String attribute = elements[i].getAttribute(attributeName);
			for (int j=0; j<filterList.length; j++) {
				if(filterList[j].equals(attribute)) {
					found = true;
					break;
				}
			}
			if(!found) {
				list.add(elements[i]);
			}
		}
	
		IConfigurationElement[] array = new IConfigurationElement[list.size()];
		list.toArray(array);
		return array;
	}  
	

}
