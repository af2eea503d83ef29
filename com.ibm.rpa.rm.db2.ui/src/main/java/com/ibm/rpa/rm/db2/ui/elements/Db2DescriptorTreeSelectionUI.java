/*
 * Adapts the shared descriptor selection tree to DB2: setParameters replaces the tree's root with
 * a Db2RootUIElement built from connection settings and reloads the viewer, and refresh rebuilds
 * that root from the credentials the authentication listener now holds. Refresh carries the
 * checked counters over while the host stays the same and applies the defaults otherwise, doing
 * the work in a system WorkbenchJob through the runnable context. Client access is delegated to
 * the root.
 */
package com.ibm.rpa.rm.db2.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.db2.runtime.impl.Db2Client;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.WorkbenchJob;

public class Db2DescriptorTreeSelectionUI extends DescriptorTreeSelectionUI {

	/**
	 * Kept so refresh can rebuild the root, since the authentication listener supplies only host,
	 * user and password.
	 */
	private int _portNumber;
	private String _databaseName;
	private int _partitionNumber;

	public Db2DescriptorTreeSelectionUI(IAuthenticationInfoChangeListener authenticationListener) {
		super(false, authenticationListener, false);
	}
	public Control createControl(Composite parent) {
		Composite result = (Composite) super.createControl(parent);
		setShowSelectedCounters(false);
		return result;
	}
	public void setParameters(String hostName, int portNumber, String userName, String password, String databaseName, int partitionNumber) {
		_portNumber = portNumber;
		_databaseName = databaseName;
		_partitionNumber = partitionNumber;
		if (_rootElement != null) {
			_rootElement.dispose();
		}
		_rootElement = new Db2RootUIElement(hostName, portNumber, userName, password, databaseName, partitionNumber, _authenticationListener);
		// Makes the viewer read the tree again, now from the new root.
		_viewer.setInput(this);
	}
	
	public void refresh() {
		// preserve the selection while the host stays the same
		if (! (_rootElement instanceof Db2RootUIElement) ) {
            return;
        }
        String hostName = _authenticationListener.getHostName();
        String userName = _authenticationListener.getUserName();
        String password = _authenticationListener.getPassword();
        Map descriptors = null;
        // Example: a root built for host dbhost with the listener still reporting dbhost keeps the
        // checked counters; any other host leaves null here and the defaults are loaded.
        if ( ((Db2RootUIElement)_rootElement).getHostName().equals(hostName) ) {
            descriptors = _rootElement.getDescriptors(_viewer.getTreeViewer());
        }
		final Map finaldescriptors = descriptors;
		// Must follow the read above, since it disposes the root that holds the checked state.
		setParameters(hostName, _portNumber, userName, password, _databaseName, _partitionNumber);
		
		final IRunnableWithProgress runnable = new IRunnableWithProgress() {
	           public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
	                monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
	       	        // _restoreDefaultsFlag forces the defaults even when a selection was kept.
	       	        if (finaldescriptors != null && !_restoreDefaultsFlag) {
	       	        	setDescriptors(finaldescriptors);
	            	    
	       	        } else {
	       	        	// reset the flag so later refreshes keep the selection again
	       	        	_restoreDefaultsFlag = false;
	       	        	setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
	       	        }
	                monitor.worked(1);
	                monitor.done();
	            }
	    };
	    
	    Job refreshJob = new WorkbenchJob("job.refresh.descriptor.tree") {
			public IStatus runInUIThread(IProgressMonitor monitor) {
			    try {
			            // Forked and not cancelable; any exception is shown in a dialog and
			            // logged, and the job still returns OK.
			            _runnableContext.run(true, false, runnable);
			    } catch (Exception e) {
                        Display.getDefault().syncExec(new Runnable() {
                            public void run() {
                                ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), 
                                    RPAUIMessages.commonErrorDialogTitle, 
                                    RPAUIMessages.jobRefreshError7, 
                                    e);
                            }});
                        
                        RPAUIPlugin.log(RPAUIMessages.jobRefreshError7, e, (short) 50);
			    }
			    
			    return Status.OK_STATUS;
			}
		};
      // A system job is not shown in the progress views.
      refreshJob.setSystem(true);
      refreshJob.schedule();
	}
	/**
	 * Both accessors answer false or null while the root is not a Db2RootUIElement, such as before
	 * the first setParameters.
	 */
	public boolean hasDb2Querier() {
		if (_rootElement instanceof Db2RootUIElement) {
			return ((Db2RootUIElement)_rootElement).hasDb2Querier();
		}
		return false;
	}
	public Db2Client getDb2Querier() {
		if (_rootElement instanceof Db2RootUIElement) {
			return ((Db2RootUIElement)_rootElement).getDb2Querier();
		}
		return null;
	}
}
