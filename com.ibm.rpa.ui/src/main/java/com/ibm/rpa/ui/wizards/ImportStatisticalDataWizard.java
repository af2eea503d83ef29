/*
 * Builds a three-page wizard for importing statistical data, with settings held in an
 * ImportStatisticalDataParameters object loaded from the preference store. Callers can preset a
 * time range with setTimeInterval, or an explicit resource list with setResources, which turns off
 * the use of resources from the preference store. getNextPage validates the first page before
 * moving to the second, canFinish allows Finish only on the second or third page once the base
 * class agrees, and performFinish saves the parameters and schedules a user job. If that fails,
 * the error is logged, shown in a dialog on the UI thread, and the wizard stays open.
 */
package com.ibm.rpa.ui.wizards;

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
import com.ibm.rpa.internal.ui.wizards.ImportStatisticalDataWizardPage3;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The import wizard for statistical data.
 */
public class ImportStatisticalDataWizard
	extends DynamicWizard
	implements IImportWizard {

	/**
	 * The default constructor
	 */
	public ImportStatisticalDataWizard() {
		// Provide the ImportStatisticalDataParameters to the abstract DynamicWizard
		_params = new ImportStatisticalDataParameters(RPAUIPlugin.getDefault().getPreferenceStore());
	}

	public void addPages() {
		// The wizard consists of 3 pages
		DynamicWizardPage[] pages = new DynamicWizardPage[3];
		pages[0] = new ImportStatisticalDataWizardPage1();
		pages[1] = new ImportStatisticalDataWizardPage2();
		pages[2] = new ImportStatisticalDataWizardPage3();
		for (int i = 0; i < pages.length; i++) {
			addPage(pages[i]);
		}
		setPages(pages);
	}

	/**
	 * Does nothing if _params is not the expected parameters type.
	 */
	public void setTimeInterval(long startTime, long endTime) throws InvalidParameterException {
		if (_params instanceof ImportStatisticalDataParameters) {
			// Equal or reversed bounds throw, e.g. start 500 and end 200; the interval is enabled
			// only after this check passes.
			if (endTime <= startTime)
				throw new InvalidParameterException(RPAUIMessages.timeAdvancedErrorOrder);
			((ImportStatisticalDataParameters) _params).setUseTimeInterval(true);
			((ImportStatisticalDataParameters) _params).setTimeIntervalStart(startTime);
			((ImportStatisticalDataParameters) _params).setTimeIntervalEnd(endTime);
		}
	}
	
	/**
	 * External API to set the array of resources to import statistical data for
	 * @param resourceURI Array of resource URIs to be processed
	 */
	public void setResources(URI[] resourceURI) {
		// Now we override the selection from the preference store resources
		((ImportStatisticalDataParameters) _params).setUsePreferenceStoreResources(false);
		// A null array still leaves preference-store resources switched off but keeps whatever
		// resource list the parameters already held.
		if (resourceURI != null) {
			// Arrays.asList wraps the caller's array without copying it, so later changes to that
			// array show through the stored list.
			List _resources = Arrays.asList(resourceURI);
			((ImportStatisticalDataParameters) _params).setResources(_resources);		
		}
	}	

	public boolean canFinish() {

		IWizardPage page = getContainer().getCurrentPage();
		// Both conditions must hold, so on the first page Finish stays disabled even when the base
		// class would allow it.
		if (super.canFinish() && (page == _pages[1] || page == _pages[2]))
			return true;
		return false;
	}

	public IWizardPage getNextPage(IWizardPage page) {
		List _pageSet = Arrays.asList(_pages);
		// indexOf returns -1 for a page not in _pages, which, like the last page, yields no next
		// page.
		int index =_pageSet.indexOf(page);
		if (index != _pageSet.size() - 1 && index != -1) {
			IWizardPage _nextPage = (IWizardPage) _pageSet.get(index + 1);
			// Only the step from the first page to the second is gated: if the first page is
			// initialized and its validation fails, the same page is returned so the wizard stays
			// put; if it is not initialized, the step goes ahead unvalidated.
			if (_nextPage instanceof ImportStatisticalDataWizardPage2) {
				if (page instanceof ImportStatisticalDataWizardPage1) {
					if (((ImportStatisticalDataWizardPage1)page).isInitialized())
						if (((ImportStatisticalDataWizardPage1)page).performValidation())
							return (IWizardPage) _pageSet.get(index + 1);
						else
							return page;
				}
			}
			// Every other transition moves to the next entry in _pages without checks.
			return _nextPage;
		} else
			return null;
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(RPAUIMessages.wizardImportTitle);
		setNeedsProgressMonitor(true);
	}

	public boolean performCancel() {
		return super.performCancel();
	}

	public boolean performFinish() {
		super.performFinish();
		// Any exception from saving, building or scheduling the job is caught below.
		try {
			// The parameters are saved in the preference store
			getParameters().save(RPAUIPlugin.getDefault().getPreferenceStore());
			
			// Create the job
			Job job = new ImportStatisticalDataJob(getParameters(), getRegisteredListeners());
			// Set the job's user
			job.setUser(true);
			// Schedule the job
			job.schedule();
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
			// Returning false keeps the wizard open after the error.
			return false;
		}
	}

	public ImportStatisticalDataParameters getParameters() {
		return (ImportStatisticalDataParameters) _params;
	}
}
