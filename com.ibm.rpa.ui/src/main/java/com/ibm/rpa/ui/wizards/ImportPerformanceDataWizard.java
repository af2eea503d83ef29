/*
 * Builds a five-page import wizard whose settings live in an ImportPerformanceDataParameters
 * object loaded from the plug-in preference store. One data query client is created with the
 * wizard and handed to every page and to the import job, so they all share its state. Pages are
 * built and registered in addPages, canFinish enables Finish only on particular pages depending on
 * whether instance data is selected, and performFinish writes the parameters back to the same
 * store and schedules a user-visible background job. setTimeInterval lets a caller fix a time
 * range on the parameters directly.
 */
package com.ibm.rpa.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.jobs.ImportPerformanceDataJob;
import com.ibm.rpa.internal.ui.wizards.DynamicWizard;
import com.ibm.rpa.internal.ui.wizards.DynamicWizardPage;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataParameters;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage1;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage2;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage3;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage4;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage5;
import com.ibm.rpa.webservices.dataquery.impl.DataQueryClient;
import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;

import java.security.InvalidParameterException;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The import wizard for performance data and instance data.
 */
public class ImportPerformanceDataWizard extends DynamicWizard implements IImportWizard {

	/**
	 * Created once per wizard, so the pages and the job scheduled in performFinish all work
	 * through this same client instance.
	 */
	private IDataQueryClient _client = new DataQueryClient();
	
	/**
	 * The default constructor
	 */
	public ImportPerformanceDataWizard() {
		// Provide the ImportPerformanceDataParameters to the abstract DynamicWizard
		_params = new ImportPerformanceDataParameters(RPAUIPlugin.getDefault().getPreferenceStore());
	}

	public void addPages() {
		// The wizard consists of 5 pages
		DynamicWizardPage[] pages = new DynamicWizardPage[5];
		// Page order matters: canFinish looks pages up by index in _pages and casts them to the
		// type created at that index here.
		pages[0] = new ImportPerformanceDataWizardPage1(_client);
		pages[1] = new ImportPerformanceDataWizardPage2(_client);
		pages[2] = new ImportPerformanceDataWizardPage3(_client);
		pages[3] = new ImportPerformanceDataWizardPage4(_client);
		pages[4] = new ImportPerformanceDataWizardPage5(_client);
		for (int i = 0; i < pages.length; i++) {
			addPage(pages[i]);
		}
		setPages(pages);
	}

	/**
	 * Does nothing if _params is not the expected parameters type.
	 */
	public void setTimeInterval(long startTime, long endTime) throws InvalidParameterException {
		if (_params instanceof ImportPerformanceDataParameters) {
			// Equal or reversed bounds are rejected, e.g. start 1000 and end 1000 throws; only
			// when the check passes are the flag and both bounds written.
			if (endTime <= startTime)
				throw new InvalidParameterException(RPAUIMessages.timeAdvancedErrorOrder);
			((ImportPerformanceDataParameters)_params).setUseTimeInterval(true);
			((ImportPerformanceDataParameters)_params).setTimeIntervalStart(startTime);
			((ImportPerformanceDataParameters)_params).setTimeIntervalEnd(endTime);
		}
	}
	
	public boolean canFinish() {

		IWizardPage page = getContainer().getCurrentPage();
		// With instance data, Finish is allowed on the fourth or fifth page (indices 3 and 4);
		// otherwise on the third or fifth (indices 2 and 4), and only when that page reports its
		// UI complete. The identity check runs before each cast, so a cast only applies to the
		// page created at that index.
		if (getParameters().getInstanceData()) {
			if ((page == _pages[3] && ((ImportPerformanceDataWizardPage4) page).getUI().isComplete()) 
				||
			    (page == _pages[4] && ((ImportPerformanceDataWizardPage5) page).getUI().isComplete()))
				return true;
		} else {
			if ((page == _pages[2] && ((ImportPerformanceDataWizardPage3) page).getUI().isComplete()) 
			||		
			   (page == _pages[4] && ((ImportPerformanceDataWizardPage5) page).getUI().isComplete()))
				return true;
		}
		return false;
	}

	/**
	 * The workbench and selection are not used; only the title and progress monitor are set.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(RPAUIMessages.wizardImportTitle);
		setNeedsProgressMonitor(true);
	}

	public boolean performFinish() {
		// The superclass result is ignored. Saving to the store the constructor reads from means
		// the next wizard starts with these values.
		super.performFinish();
		// The parameters are saved in the preference store
		getParameters().save(RPAUIPlugin.getDefault().getPreferenceStore());
		
		// Create the job
		Job job = new ImportPerformanceDataJob(getParameters(), _client, getRegisteredListeners());
		// Set the job's user
		job.setUser(true);
		// Schedule the job
		job.schedule();
		// Returns as soon as the job is scheduled, so the wizard closes while the import runs in
		// the background and job failures do not affect this result.
		return true;
	}

	public ImportPerformanceDataParameters getParameters() {
		return (ImportPerformanceDataParameters) _params;
	}

}
