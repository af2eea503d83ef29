package com.ibm.rpa.asi.ui;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Configures the workbench of the instrumenter: one window, opened on the instrumenter
 * perspective.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	/** The perspective declared in plugin.xml for {@link Perspective}. */
	private static final String PERSPECTIVE_ID = "com.ibm.rpa.asi.perspective"; //$NON-NLS-1$

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	public String getInitialWindowPerspectiveId() {
		return PERSPECTIVE_ID;
	}
}
