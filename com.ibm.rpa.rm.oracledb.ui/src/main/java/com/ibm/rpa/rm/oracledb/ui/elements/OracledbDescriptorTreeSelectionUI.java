/*
 * Builds the tree from which the user picks Oracle database counters, swapping the base tree's
 * default dispose, key, mouse-move and hover handling for a TreeHoverListener that shows
 * description popups. setParameters must be called to give the tree a root element for a host,
 * port, user, password and database. refresh rebuilds that root from the current authentication
 * info, keeps the checked counters when the host is unchanged, and re-applies the selection in a
 * UI job.
 */
package com.ibm.rpa.rm.oracledb.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.progress.WorkbenchJob;

/**
 * Tree selection user interface for use in the Oracledb wizards and dialogs.
 */
public class OracledbDescriptorTreeSelectionUI extends DescriptorTreeSelectionUI {

	/**
	 * Port and database from the last setParameters call. refresh takes only host, user and
	 * password from the authentication listener and reuses these two values.
	 */
	private int _portNumber;
	private String _databaseName;

	/**
	 * Create a new tree selection user interface for Oracledb
	 * databases.
	 * 
	 * @param authenticationListener the authentication information to be used by
	 *                               the tree.
	 */
	public OracledbDescriptorTreeSelectionUI(IAuthenticationInfoChangeListener authenticationListener) {
		super(false, authenticationListener, false);
	}
	
	
	
	public Control createControl(Composite parent) {
		
		Composite result = (Composite)super.createControl(parent);
		
		//we are removing the default Listeners and instead have implemented 
		//a custom behavior
		_viewer.getTree().removeListener(SWT.Dispose, _viewer.getTree().getListeners(SWT.Dispose)[0]);
		// Each call removes only the first listener registered for its event type, so the
		// superclass must have registered at least one listener for each type. With none
		// registered, getListeners returns an empty array and the index throws.
		_viewer.getTree().removeListener(SWT.KeyDown, _viewer.getTree().getListeners(SWT.KeyDown)[0]);
		_viewer.getTree().removeListener(SWT.MouseMove, _viewer.getTree().getListeners(SWT.MouseMove)[0]);
		_viewer.getTree().removeListener(SWT.MouseHover, _viewer.getTree().getListeners(SWT.MouseHover)[0]);
		
		Tree _tree = _viewer.getTree();
		// Gives screen readers a name for the tree itself. Names for its child items still come
		// from the default adapter.
		_tree.getAccessible().addAccessibleListener(new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					if (e.childID == ACC.CHILDID_SELF) {
						e.result = RPAUIMessages.wizardImportStatisticalPage3Description;						
					} else {
						super.getName(e);
					}				
				}					
		});
		
		//we are setting our own listeners
		Listener treeListener = new TreeHoverListener(this, _tree); 
		// One TreeHoverListener handles all four event types by switching on event.type: hover
		// opens or toggles the popup, and key, mouse-down and dispose close it. No mouse-move
		// handler is added back.
		_tree.addListener(SWT.Dispose, treeListener);
		_tree.addListener(SWT.KeyDown, treeListener);
		_tree.addListener(SWT.MouseDown, treeListener);
		_tree.addListener(SWT.MouseHover, treeListener);

		setShowSelectedCounters(false);

		return result;
	}

	/**
	 * Sets the connection parameters for this user interface
	 * 
	 * @param hostName
	 *            the host name
	 * @param portNumber
	 *            the port number
	 * @param userName
	 *            the user name
	 * @param password
	 *            the password
	 * @param databaseName
	 *            the database name
	 */
	public void setParameters(String hostName, int portNumber, String userName, String password, String databaseName) {
		_portNumber = portNumber;
		_databaseName = databaseName;
		// Disposes the previous root before replacing it. On the first call _rootElement is null
		// and this step is skipped.
		if (_rootElement != null) {
			_rootElement.dispose();
		}
		_rootElement = new OracledbRootUIElement(hostName, portNumber, userName, password, databaseName,
				_authenticationListener);
		// Resetting the input makes the viewer rebuild its content from this object, which is now
		// backed by the new root.
		_viewer.setInput(this);
	}

	/**
	 * Attempt to reconnect to the Oracledb database and reload the contents of the
	 * tree.
	 */
	public void refresh() {
		// Only a root built by setParameters can be refreshed. Before the first call, or with any
		// other root type, refresh does nothing.
		if (!(_rootElement instanceof OracledbRootUIElement))
			return;
		String hostName = _authenticationListener.getHostName();
		String userName = _authenticationListener.getUserName();
		String password = _authenticationListener.getPassword();
		Map descriptors = null;

		// The checked counters are read from the old root before setParameters replaces it. When
		// the host name has changed, descriptors stays null and the defaults are applied instead.
		// For example, an unchanged host with a new user name keeps the selection.
		if (((OracledbRootUIElement) _rootElement).getHostName().equals(hostName))
			descriptors = _rootElement.getDescriptors(_viewer.getTreeViewer());
		// descriptors is assigned twice, so it is not effectively final. This final copy is what
		// the anonymous runnable below can capture.
		final Map finaldescriptors = descriptors;
		setParameters(hostName, _portNumber, userName, password, _databaseName);

		final IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
				// Restores the saved selection unless the restore-defaults flag is set. The flag
				// is cleared once it is used, so the next refresh keeps the user's choices again.
				if (finaldescriptors != null && !_restoreDefaultsFlag) {
					setDescriptors(finaldescriptors);
				} else {
					_restoreDefaultsFlag = false;
					setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
				}
				monitor.worked(1);
				monitor.done();
			}
		};
		Job refreshJob = new WorkbenchJob("job.refresh.descriptor.tree") { //$NON-NLS-1$
					public IStatus runInUIThread(IProgressMonitor monitor) {
						try {
							// Called from the UI thread. The arguments fork the runnable and make
							// it non-cancelable.
							_runnableContext.run(true, false, runnable);
						} catch (Exception e) {
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
											RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
								}
							});
							RPAUIPlugin.log(RPAUIMessages.jobRefreshError1, e, (short) 50);
						}
						// Returns OK even after a failure, because the error has already been
						// shown and logged here.
						return Status.OK_STATUS;
					}
				};
		// As a system job, it does not appear in the progress views.
		refreshJob.setSystem(true);
		refreshJob.schedule();
	}
}
