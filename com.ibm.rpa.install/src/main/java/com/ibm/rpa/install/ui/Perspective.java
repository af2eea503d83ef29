package com.ibm.rpa.install.ui;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IPlaceholderFolderLayout;

/**
 * The instrumenter's perspective: the server table over the whole window, the console and the
 * progress view below it.
 */
public class Perspective implements IPerspectiveFactory {

	public static final String ID = "com.ibm.rpa.install.perspective"; //$NON-NLS-1$

	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);

		layout.addStandaloneView(InstrumentView.ID, false, IPageLayout.LEFT, 1.0f, editorArea);
		layout.getViewLayout(InstrumentView.ID).setCloseable(false);

		IPlaceholderFolderLayout consoleProgress = layout.createPlaceholderFolder("consoleProgress", IPageLayout.BOTTOM, .5f, InstrumentView.ID); //$NON-NLS-1$
		consoleProgress.addPlaceholder("org.eclipse.ui.console.ConsoleView"); //$NON-NLS-1$
		consoleProgress.addPlaceholder("org.eclipse.ui.views.ProgressView"); //$NON-NLS-1$
	}
}
