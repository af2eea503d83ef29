/*
 * Eclipse import wizard for statistical data. It loads one ImportStatisticalDataParameters from
 * the plugin's preference store and shares it among four pages. Finishing is allowed only on the
 * third or fourth page, and only when the base class also allows it. Finish saves the parameters
 * back to the store and schedules an ImportStatisticalDataJob, while cancel disposes the tree
 * model of the third page.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.jobs.ImportStatisticalDataJob;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.AbstractUIElement;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ImportStatisticalDataWizard extends DynamicWizard implements IImportWizard {
	public ImportStatisticalDataWizard() {
		super();
		// Parameters are restored from the store here, before any page exists.
		_params = new ImportStatisticalDataParameters(
			RPAUIPlugin.getDefault().getPreferenceStore());
	}
	
	/**
	 * Returns the parameters.
	 * 
	 * @return The parameters which the wizard pages will share
	 */
	private ImportStatisticalDataParameters getParameters() {
		return (ImportStatisticalDataParameters)_params;
	}
	
	/**
	 * @see com.ibm.rpa.internal.ui.wizards.DynamicWizard#addPages()
	 */
	public void addPages() {
		// canFinish and performCancel refer to _pages by index, so this page order is relied on.
		final DynamicWizardPage[] pages = new DynamicWizardPage[4];
		pages[0] = new ImportStatisticalDataWizardPage1();
		pages[1] = new ImportStatisticalDataWizardPage2();
		pages[2] = new ImportStatisticalDataWizardPage3();
        pages[3] = new ImportStatisticalDataWizardPage4();
		for (int i = 0; i < pages.length; i ++) {
			addPage(pages[i]);
		}
		setPages(pages);
	}
	
	/**
	 * @see com.ibm.rpa.internal.ui.wizards.DynamicWizard#canFinish()
	 */
	public boolean canFinish() {
		IWizardPage current = getContainer().getCurrentPage();
		// The first two pages cannot finish the wizard even when the base class would allow it.
		if (super.canFinish() && (current == _pages[2] ||
            current == _pages[3]))
        {
            return true;
		} else {
			return false;
		}
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {		
        setWindowTitle(RPAUIMessages.getString("wizard.import.title"));
		setNeedsProgressMonitor(true);

	}
	
	/**
	 * @see org.eclipse.jface.wizard.Wizard#performCancel()
	 */
	public boolean performCancel() {
		// The cast assumes the third page's UI is a descriptor tree; disposing its root model
		// frees the loaded tree before the wizard closes.
		DescriptorTreeSelectionUI ui = (DescriptorTreeSelectionUI)_pages[2].getUI();
		if (ui != null) {
			AbstractTreeUIElement model = ui.getRootElement();
			if (model != null) {
				model.dispose();
			}
		}
                
        return super.performCancel();
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
        super.performFinish();
	    
        // Settings are stored before the job is scheduled, so they are kept however the import
        // ends.
        getParameters().save(RPAUIPlugin.getDefault().getPreferenceStore());
        
        Job job = new ImportStatisticalDataJob(getParameters(), getRegisteredListeners());
		// Marks the job as user-initiated so its progress is shown; the job runs in the background
		// and the wizard closes at once.
		job.setUser(true);
		job.schedule();
        
		return true;
	}
    
}
