/*
 * Refreshes the instrumented-servers table as a user-visible job, disabling the table buttons
 * while InstrumentUI.updateInstrumentedServers runs and enabling them again afterward.
 */
package com.ibm.rpa.install.jobs;

import com.ibm.rpa.install.ui.elements.InstrumentUI;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class InitializeTableJob extends Job {
	
	public InitializeTableJob() {
		super("");
		setUser(true);
	}

	protected IStatus run(IProgressMonitor monitor) {
		InstrumentUI.disableButtonsTable();
		InstrumentUI.updateInstrumentedServers();
		InstrumentUI.enableButtonsTable();
		return Status.OK_STATUS;
	}

}
