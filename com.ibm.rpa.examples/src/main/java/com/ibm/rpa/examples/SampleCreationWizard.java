/*
 * Builds an example project through the zip-based base wizard with no zip extensions registered,
 * then shows the trace perspective's project explorer and refreshes and fully expands its tree.
 */
package com.ibm.rpa.examples;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import org.eclipse.hyades.trace.ui.HyadesUtil;
import org.eclipse.hyades.ui.internal.navigator.INavigator;
import org.eclipse.hyades.ui.internal.wizard.exampleproject.ZipAdjusterCreationWizard;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

public class SampleCreationWizard extends ZipAdjusterCreationWizard {
	protected void addZipExtensions() {
		// No zip extensions are registered.
	}

	public boolean finishWork() {
		// A failed base finish is returned as false at once, skipping the view update.
		if (!super.finishWork()) {
			return false;
		}

		try {
			IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();
			if (window != null) {
				IWorkbenchPage page = window.getActivePage();
				// The explorer is shown only when the active perspective's id matches the trace
				// perspective.
				if (page != null
						&& "org.eclipse.hyades.trace.internal.ui.tracePerspective"
								.equals(page.getPerspective().getId())) {
					page
							.showView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
					INavigator nav = HyadesUtil.getActiveNavigator();
					if (nav != null) {
						StructuredViewer viewer = nav.getViewer();
						// Only a TreeViewer can be expanded, so other viewer types are left
						// untouched.
						if (viewer instanceof TreeViewer) {
							TreeViewer treeViewer = (TreeViewer) viewer;

							treeViewer.refresh();
							treeViewer.expandAll();
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors while updating the view are printed, not rethrown, so finishing still returns
			// true.
			e.printStackTrace();
		}

		return true;
	}

}
