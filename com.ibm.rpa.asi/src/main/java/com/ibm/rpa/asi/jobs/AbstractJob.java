package com.ibm.rpa.asi.jobs;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;
import com.ibm.rpa.asi.ui.ConsoleAction;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * An abstract job for instrument/uninstrument configuration 
 * 
 */
public abstract class AbstractJob extends Job {
	protected final static int STATUS_RETURN_JOB_OK = 0;
	protected final static int STATUS_SERVER_OK = 1;
	protected final static int STATUS_SERVER_VERIFY = 2;
	
	protected static final String INSTR_SUCCESS = "IWAY0079I";
	
	protected TreeItem _item;
	protected TreeHostElement _element;
	protected Shell _shell;
	
	/**
	 * Create an instrument job
	 * @param name
	 */
	public AbstractJob(String name) {
		super(name);
	}

	/**
	 * Updates the UI
	 */
	protected void updateUI(){
		// syncExec blocks this job thread until the UI thread has applied the update, so the later
		// steps run after it.
		Display.getDefault().syncExec( new Runnable() {
			
			public void run() {
				TreeInstrumentModel.getInstance().updateUI();				
			}		
		});
	}
	
	/**
	 * Disables the instrumentation and removal controls 
	 */
	protected void disableInstrumentationGUI() {
		Display.getDefault().syncExec( new Runnable() {
			
			public void run() {
				TreeInstrumentModel.getInstance().disableInstrumentationGUI();
			}		
		});
	}

	/**
	 * Enables the instrumentation and removal controls 
	 */
	protected void enableInstrumentationGUI() {
		Display.getDefault().syncExec( new Runnable() {
			
			public void run() {
				TreeInstrumentModel.getInstance().enableInstrumentationGUI();
			}		
		});
	}
	

	/**
	 * Every subclass reports AbstractJob.class as its family, so job manager queries by that
	 * family cover all these jobs.
	 */
	@Override
	public boolean belongsTo(Object family) {
		if (family == AbstractJob.class)
			return true;
		return false;
	}

	/**
	 * Logs and displays an instrumented error
	 * 
	 * @param error
	 * @param shell
	 */
	protected void logShowError(final String error, final Shell shell) {
		// The job waits here until the user dismisses the error dialog.
		Display.getDefault().syncExec( new Runnable() {
			
			public void run() {
				ConsoleAction.getInstance().println(error);
				MessageDialog.openError(shell, new RPAInstrumentMessages().getString("common.dialog.title.error"), error);
			}		
		});
		
	}

	/**
	 * Update the monitor for worked and subtask status
	 * @param monitor
	 * @param subTask text for subtask
	 * @param workTicks 
	 */
	public static void updateMonitor(IProgressMonitor monitor, String subTask, int workTicks) {
		// A null monitor makes this a no-op. The subtask "!null!" is treated like null and leaves
		// the current subtask text as it is. Ticks of zero or less report no work.
		if (monitor == null) return;
		if (subTask != null && !subTask.equals("!null!"))
			        monitor.subTask(subTask);
		if (workTicks > 0)
			        monitor.worked(workTicks);
	}

}
