package com.ibm.rpa.install.ui;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Opens the workbench of the instrumenter application on the instrumenter's perspective.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	public String getInitialWindowPerspectiveId() {
		return Perspective.ID;
	}

	/**
	 * Runs the workbench until it closes.
	 * @return the application's exit object
	 */
	public static Object runWorkbench() {
		Display display = PlatformUI.createDisplay();
		try {
			int returnCode = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
			if (returnCode == PlatformUI.RETURN_RESTART) {
				return IApplication.EXIT_RESTART;
			}
		} finally {
			display.dispose();
		}
		return IApplication.EXIT_OK;
	}
}
