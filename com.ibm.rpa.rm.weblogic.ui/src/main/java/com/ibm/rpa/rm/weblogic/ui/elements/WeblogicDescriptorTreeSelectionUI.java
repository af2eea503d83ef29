package com.ibm.rpa.rm.weblogic.ui.elements;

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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.WorkbenchJob;

/**
 * The Content tab's tree of a WebLogic server: its JMX domains, their MBeans and the numeric
 * attributes of each MBean, read through a WeblogicRootUIElement.
 */
public class WeblogicDescriptorTreeSelectionUI extends DescriptorTreeSelectionUI
{	
	private int _portNumber;
	
	public WeblogicDescriptorTreeSelectionUI(IAuthenticationInfoChangeListener authenticationListener)
	{
		super(false,authenticationListener, false);
	}
	
	public Control createControl(Composite parent)
	{
		Composite result = (Composite) super.createControl(parent);
		setShowSelectedCounters(false);
		return result;
	}

	/**
	 * Set the given parameters on the descriptor tree
	 * 
	 * @param hostName The host name of the system
	 * @param portNumber The port number of the system
	 * @param userName The user name
	 * @param password The password
	 */
	public void setParameters( String hostName, int portNumber, String userName, String password)
	{
		// The port is kept so that refresh() can rebuild the root. The listener supplies only the
		// host, user and password.
		_portNumber = portNumber;
		// The old root is disposed before it is replaced, and setInput then reloads the tree from
		// the new root.
		if (_rootElement != null)
			_rootElement.dispose();
		
		_rootElement = new WeblogicRootUIElement(hostName, portNumber, userName, password, _authenticationListener);
		_viewer.setInput(this);
	}

	public void refresh()
	{
		// Does nothing until setParameters has installed a WebLogic root.
		if (!(_rootElement instanceof WeblogicRootUIElement))
			return;
		
		final String hostName = _authenticationListener.getHostName();
		final String userName = _authenticationListener.getUserName();
		final String password = _authenticationListener.getPassword();
		
		// don't attempt to preserve what's in the tree if the host name is different
		Map descriptors = null;
		// The checked selection must be read before setParameters replaces the root, because the
		// new tree starts empty. A different host discards the selection.
		if (((WeblogicRootUIElement)_rootElement).getHostName().equals(hostName))
			descriptors = _rootElement.getDescriptors(_viewer.getTreeViewer());
		final Map finaldescriptors = descriptors;
		
		setParameters(hostName, _portNumber, userName, password);
		
		final IRunnableWithProgress runnable = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
			{
				monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
				// Default counters are used when the host changed or a restore was requested. The
				// flag is cleared so the restore happens only once.
				if (finaldescriptors==null || _restoreDefaultsFlag)
				{
					_restoreDefaultsFlag=false;
					setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
				}
				else
				{
					setDescriptors(finaldescriptors);
				}
				monitor.worked(1);
				monitor.done();
			}
		};
		
		Job refreshJob = new WorkbenchJob("job.refresh.descriptor.tree") //$NON-NLS-1$
		{
			public IStatus runInUIThread(IProgressMonitor monitor)
			{
				try
				{
					// The runnable is forked and cannot be cancelled. Any failure is reported in a
					// dialog, and the job still returns OK.
					_runnableContext.run(true, false, runnable);
					
				} catch (final Exception e)
				{
					Display.getDefault().syncExec( new Runnable()
									{
										public void run()
										{
											ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
										}
									});
				}
				
				return Status.OK_STATUS;
			}
		};
		
		refreshJob.setSystem(true);
		refreshJob.schedule();
		
	}

}
