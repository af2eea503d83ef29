/*
 * Builds a two-page statistical data import wizard whose settings live in an
 * ImportStatisticalDataParameters object loaded from the preference store. Callers can set a time
 * range or an IStatsOutput on those parameters before Finish. Finish is enabled only when both
 * pages validate, regardless of which page is showing. performFinish saves the parameters back to
 * the store and schedules a user job; on any exception it logs it, shows an exception dialog on
 * the UI thread and returns false so the wizard stays open.
 */
package com.ibm.rpa.ui.wizards;

import com.ibm.rpa.internal.core.IStatsOutput;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.jobs.ImportStatisticalDataJob;
import com.ibm.rpa.internal.ui.wizards.DynamicWizard;
import com.ibm.rpa.internal.ui.wizards.DynamicWizardPage;
import com.ibm.rpa.internal.ui.wizards.ImportStatisticalDataParameters;
import com.ibm.rpa.internal.ui.wizards.ImportStatisticalDataWizardPage1;
import com.ibm.rpa.internal.ui.wizards.ImportStatisticalDataWizardPage2;

import java.security.InvalidParameterException;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ImportStatisticalDataWizard2 extends
		DynamicWizard implements IImportWizard {

	/**
	 * The default constructor
	 */
	public ImportStatisticalDataWizard2() {
		// Provide the ImportStatisticalDataParameters to the abstract DynamicWizard
		_params = new ImportStatisticalDataParameters(RPAUIPlugin.getDefault().getPreferenceStore());
	}

	public void addPages() {
		// The wizard consists of 2 pages
		DynamicWizardPage[] pages = new DynamicWizardPage[2];
		pages[0] = new ImportStatisticalDataWizardPage1();
		pages[1] = new ImportStatisticalDataWizardPage2();
		for (int i = 0; i < pages.length; i++) {
			addPage(pages[i]);
		}
		setPages(pages);
	}

	public void setTimeInterval(long startTime, long endTime) throws InvalidParameterException {
		if (_params instanceof ImportStatisticalDataParameters) {
			// Equal or reversed bounds throw, e.g. start 10 and end 5; only a strictly later end
			// enables the interval.
			if (endTime <= startTime)
				throw new InvalidParameterException(RPAUIMessages.timeAdvancedErrorOrder);
			getParameters().setUseTimeInterval(true);
			getParameters().setTimeIntervalStart(startTime);
			getParameters().setTimeIntervalEnd(endTime);
		}
	}
	
	/**
	 * External API to set the statistics output used by the import
	 * @param statsOutput the statistics output
	 */
	public void setStatsOutput(IStatsOutput statsOutput) {
		// The output is kept on the parameters object, which performFinish passes to the job, so a
		// value set before Finish travels with them.
		getParameters().setStatsOutput(statsOutput);
	}	

	public boolean canFinish() {
		// Pages are checked in order and the second is not validated when the first fails.
		if (_pages[0].validate(true) && _pages[1].validate(true))
			return true;
		return false;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(RPAUIMessages.wizardImportTitle);
		setNeedsProgressMonitor(true);
	}

	public boolean performCancel() {
		return super.performCancel();
	}

	public boolean performFinish() {
		// The superclass result is ignored; saving to the store the constructor reads from means
		// the next wizard starts with these values.
		super.performFinish();
		try {
			// The parameters are saved in the preference store
			getParameters().save(RPAUIPlugin.getDefault().getPreferenceStore());
			
			// Create the job
			Job job = new ImportStatisticalDataJob(getParameters(), getRegisteredListeners());
			// Set the job's user
			job.setUser(true);
			// Schedule the job
			job.schedule();
			// Returns right after scheduling, so the job's own outcome does not affect this
			// result.
			return true;
		}
		catch (final Exception e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError29, e, (short) 50);
			
			// Open a dialog
			Display.getDefault().syncExec(new Runnable() {
							public void run() {
								// open a dialog box containing the error message
								ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIInternalMessages.loggingError29, e);
							}
						});
			// Returning false keeps the wizard open after the failure.
			return false;
		}
	}

	public ImportStatisticalDataParameters getParameters() {
		return (ImportStatisticalDataParameters) _params;
	}

}
