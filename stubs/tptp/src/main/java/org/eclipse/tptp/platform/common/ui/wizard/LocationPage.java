/*
 * Stand-in for TPTP's common wizard location page: the workspace folder and file name a wizard
 * writes, built on the platform's new-file page.
 */
package org.eclipse.tptp.platform.common.ui.wizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class LocationPage extends WizardNewFileCreationPage {

	public LocationPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/** Whether an existing file may be chosen (and overwritten). */
	public void setAllowOverwrite(boolean allow) {
		setAllowExistingResources(allow);
	}
}
