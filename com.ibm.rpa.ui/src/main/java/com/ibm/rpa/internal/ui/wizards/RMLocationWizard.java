/*
 * Drives a resource monitoring location wizard whose pages depend on a mode integer: mode 2 shows
 * only the data source configuration page, while other modes show a choice page, the configuration
 * page and a file location page. Pages write into a shared RMLocationParameters object held in
 * _params. performFinish completes those parameters with a target file name and project, asks
 * before overwriting an existing .location file, and saves them to the plug-in preference store.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.util.ModelUtil;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.tptp.platform.common.ui.wizard.LocationPage;
import org.eclipse.ui.IWorkbench;

/**
  * This Wizard is used to create or edit resource monitoring location files.
  *
  */
public class RMLocationWizard extends DynamicWizard {
	private RMLocationWizardPage1 choicePage;
	private RMLocationWizardPage2 configPage;

	private LocationPage locPage;
	
	private ViewerFilter _filter;
	private int _mode;
	
	/**
	 * Constructor for RMLocationWizard.
	 */
	public RMLocationWizard(ViewerFilter filter, int mode) {
		super();
		// Parameters are seeded from the same preference store that performFinish saves into.
		_params = new RMLocationParameters(RPAUIPlugin.getDefault().getPreferenceStore());
		
		_filter = filter;
		_mode = mode;
	}

	/*
	 * @see IWizard#addPages()
	 */
	public void addPages() {
		choicePage = new RMLocationWizardPage1(_mode);
		configPage = new RMLocationWizardPage2(_filter, _mode);
		
		// The location page is built in every mode but is only added as a wizard page when mode is
		// not 2.
		locPage = new LocationPage("page3", new StructuredSelection());
		locPage.setAllowOverwrite(false);
		locPage.setTitle(RPAUIMessages.wizardRMLocationPage3Title);
		locPage.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL"));

		// The array passed to setPages holds only dynamic pages, so the location page is added
		// with addPage but left out of it.
		DynamicWizardPage[] pages;
		
		// Mode 2 only shows the configuration page
		if (_mode == 2) {
			pages = new DynamicWizardPage[] { configPage };
			addPage(configPage);
		}
		else {
			pages = new DynamicWizardPage[] { choicePage, configPage };
			addPage(choicePage);
			addPage(configPage);
			addPage(locPage);
		}
		
		setPages(pages);
	}

	/**
	 * Can finish if the current page is a final page of the mode and is complete.
	 */
	public boolean canFinish() {
		IWizardPage page = getContainer().getCurrentPage();

		// Mode 2 can finish only on a complete configuration page.
		if (_mode == 2) {
			if ((page == configPage) && (configPage.isPageComplete())) return true;
			return false;
		}
		else if (_mode == 1 || _mode == 0) {
			// Modes 0 and 1 finish from a complete choice page or a complete location page, never
			// from the configuration page; any other mode never finishes.
			if  (
					((page == choicePage) && (choicePage.isPageComplete()))
					||
					((page == locPage) && (locPage.isPageComplete()))
				) {
				return true;
			}
			return false;
		}
		
		return false;
	}	

	/**
	 * Initialize the wizard with data to display in the wizard pages.
	 * 
	 * @param workbench  The Platform workbench.
	 * @param selection  The current selection.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(RPAUIMessages.wizardRMTitle);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// get parameters from wizard pages
		super.performFinish();
		
		String fileName = null;
		IPath projectPath = null;
		try {
			// The page showing at finish decides the name source: the location page supplies the
			// entered name and container, otherwise the existing resource element's file does.
			IWizardPage page = getContainer().getCurrentPage();
			if (page == locPage) {
				fileName = locPage.getFileName();
				projectPath = locPage.getContainerFullPath();
			}
			else {
				// get filename
				IFile file = getParameters().getResourceElement().getFile();
				// Strips the extension, e.g. "host1.location" gives "host1"; a name without
				// ".location" makes substring throw, which the catch below handles.
				fileName = file.getName().substring(0, file.getName().lastIndexOf(".location"));
				projectPath = file.getProject().getFullPath(); 
			}
			
			// Looks for an existing file at a path such as "/proj/host1.location".
			IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(projectPath.toString() + "/" + fileName + ".location");
			if (res != null && res.exists() && res instanceof IFile) {
				// Declining the overwrite prompt returns false so the wizard stays open.
				if (!MessageDialog.openConfirm(getShell(), getWindowTitle(), OsgiStringUtil.getFormattedString(RPAUIMessages.rmDialogFileExists, ((IFile)res).getFullPath().toString()))) {
					return false;
				}
			}
			// Create the project in the workspace
			ModelUtil.createProject(new Path(projectPath.toString()));
			
			// A blank name leaves the earlier file name and label unchanged.
			if ((fileName != null) && (fileName.trim().length() > 0)) {
				getParameters().setFileName(fileName);
				getParameters().getResourceElement().setLabel(fileName);
			}
			
			if (projectPath != null) getParameters().setProject(projectPath);
		} 
		catch (Exception e) {
			// On any failure the project is cleared, yet the parameters are still saved and finish
			// still returns true.
			getParameters().setProject((IContainer) null);
		}
		getParameters().save(RPAUIPlugin.getDefault().getPreferenceStore());
		
		return true;
	}

	/**
	 * Get the wizard parameters.
	 * 
	 * @return the wizard's parameters.
	 */
	public RMLocationParameters getParameters() {
		return (RMLocationParameters) _params;
	}
}
