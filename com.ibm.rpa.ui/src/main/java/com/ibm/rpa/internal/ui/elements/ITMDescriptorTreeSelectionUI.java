/*
 * Specializes the descriptor tree for a monitoring management server. The tree sorts online agents
 * first, then offline agents, unsupported agents and everything else. setParameters replaces the
 * tree's root element with one built from connection details. setDescriptors applies a descriptor
 * map and expands every container host with redrawing turned off. refresh reads the current root's
 * connection details and saved descriptors, rebuilds the root, and schedules a UI job. That job
 * either loads default counters for the target host or reapplies the saved descriptors.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.core.util.HostUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOfflineAgentUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineAgentUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMUnsupportedAgentUIElement;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.model.WorkbenchViewerComparator;
import org.eclipse.ui.progress.WorkbenchJob;

public class ITMDescriptorTreeSelectionUI extends DescriptorTreeSelectionUI {
	/* Store the filter. */
	private ViewerFilter _filter;
	/**
	 * Volatile because it is read inside the refresh runnable, which runs forked off the UI
	 * thread.
	 */
	private volatile String _targetHostName;

	/**
	 * Constructor.
	 * 
	 * @param historical True if historical report, false otherwise (real time).
	 */
	public ITMDescriptorTreeSelectionUI(boolean historical, IAuthenticationInfoChangeListener authenticationListener) {
		super(historical, authenticationListener);
	}

	public ITMDescriptorTreeSelectionUI(boolean historical, IAuthenticationInfoChangeListener authenticationListener, ViewerFilter filter) {
		super(historical, authenticationListener);
		_filter = filter;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractUI#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public Control createControl(Composite parent) {
		// The parent class builds the widgets first, so _viewer exists before the comparator is
		// set.
		Composite result = (Composite)super.createControl(parent);
		
		_viewer.setComparator(new WorkbenchViewerComparator() {
			// Lower categories sort first; within a category the workbench comparator orders
			// elements by their labels.
			public int category(Object element) {
				if (element instanceof ITMOnlineAgentUIElement) {
					return 0;
				} else if (element instanceof ITMOfflineAgentUIElement) {
					return 1;
				} else if (element instanceof ITMUnsupportedAgentUIElement) {
					return 2;
				} else {
					return 3;
				}
			}
		});
		
		return result;
	}

	/**
	 * Set the parameters required to establish the connection to the ITM
	 * server.
	 * 
	 * @param hostName Host name of the ITM server.
	 * @param userName User name used to login to ITM server.
	 * @param password Password used to login to ITM server.
	 * @param portNumber Port number of the ITM server.
	 * @param security True if this connection will use the secure port.
	 */
	public void setParameters(String hostName, String userName, String password, int portNumber, boolean security, String targetHostName) {

		// The previous root is disposed before being replaced, so anything it holds is released.
		if (_rootElement != null) {
			_rootElement.dispose();
		}
		// The new root is bound to the tree viewer, the filter given at construction and the
		// authentication listener. The viewer input is then reset to this object so the tree
		// reloads from the new root.
		_rootElement = new ITMManagementServerUIElement(hostName, userName, password, portNumber, security, _historical, _authenticationListener, _filter, _viewer.getTreeViewer());
		_viewer.setInput(this);
		
		// A null or empty target host becomes "-", and refresh uses that value as the key of the
		// default counter map.
		_targetHostName = (targetHostName == null || targetHostName.equals("")) ? "-" : targetHostName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI#setDescriptors(java.util.Map)
	 */
	public void setDescriptors(Map map) {
		setDescriptors(map, false);
	}

	/**
	 * Tells the viewer whether to show product names, applies the map through the parent class,
	 * and then expands each container host.
	 */
	public void setDescriptors(Map map, boolean useITMProductName) {
		_viewer.setUseITMProductName(useITMProductName);
		super.setDescriptors(map);
				
		// The widget calls go through syncExec because this method can run off the UI thread, as
		// it does from the forked refresh runnable.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				_viewer.getTree().setRedraw(false);
			}
		});

		try {
			// Asks the root for its children with a null parent argument; a null result skips
			// expansion.
			final Object[] hosts = _rootElement.getChildren(null);
			
			if (hosts != null) {
				for (int i = 0; i < hosts.length; i++) {
					// Only container elements are expanded, with blocking expansion so all hosts
					// are open before uiChanged is fired.
					if (hosts[i] != null && hosts[i] instanceof AbstractTreeUIElement && ((AbstractTreeUIElement)hosts[i]).isContainer()) {
						setExpandedBlocking(hosts[i]);				
					}
				}
			}
			
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					uiChanged();
				}
			});
		} finally {
			// Redrawing is turned back on in a finally block, so the tree does not stay frozen if
			// expansion throws.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					_viewer.getTree().setRedraw(true);
				}
			});
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI#refresh()
	 */
	public void refresh() {
		// Returns without doing anything unless the root came from an earlier setParameters call.
		if (!(_rootElement instanceof ITMManagementServerUIElement)) {
			return;
		}
		ITMManagementServerUIElement _managementServerElement = 
				(ITMManagementServerUIElement)_rootElement;
		String hostName = _managementServerElement.getHostName();
		String targetShortHostName = HostUtil.getShortHostName(_authenticationListener.getHostName());
		String userName = _managementServerElement.getUserName();
		String password = _managementServerElement.getPassword();
		int portNumber = _managementServerElement.getPortNumber();
		boolean security = _managementServerElement.getSecurity();
		
		// The descriptors are read before setParameters because that call disposes this root
		// element.
		final Map descriptors = _managementServerElement.getDescriptors(_viewer.getTreeViewer());

		// Rebuilds the root with the same connection settings. The target host is passed as the
		// short form of the authentication listener's host name.
		setParameters(hostName, userName, password, portNumber, security, targetShortHostName);

		/* Create the runnable. */
		final IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
				throws InvocationTargetException, InterruptedException {
				/* Begin the task. */
				monitor.beginTask(
					RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
				
				// Defaults are used when no descriptors were saved or a restore was requested. The
				// flag is cleared first so a restore happens only once. The default map is keyed
				// by the target host name.
				if (descriptors == null || _restoreDefaultsFlag) {
					_restoreDefaultsFlag = false;
					Map m = new HashMap();
					m.put(_targetHostName, DefaultCounterUtil.getDefaultCountersMap());
					setDescriptors(m, true);
				} else {
					setDescriptors(descriptors, false);
				}
				
				monitor.worked(1);
				
				/* Done. */
				monitor.done();
			}
		};
		
		Job refreshJob = new WorkbenchJob("job.refresh.descriptor.tree") { //$NON-NLS-1$
			public IStatus runInUIThread(IProgressMonitor monitor) {
				// The runnable is forked and cannot be cancelled. Any failure is shown in a dialog
				// and logged, and the job still returns OK, so the job framework reports no error
				// of its own.
				try {
					/* Run the job. */
					_runnableContext.run(true, false, runnable);
				} catch (final Exception e) {
					/* Report and log the exception. */
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							ExceptionDialog.openException(
								RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError2 , e);
						}
					});
					RPAUIPlugin.log(RPAUIMessages.jobRefreshError2 , e , (short) 50);
				}

				return Status.OK_STATUS;
			}
		};
		// A system job is hidden from the standard progress views.
		refreshJob.setSystem(true);
		refreshJob.schedule();
	}
}
