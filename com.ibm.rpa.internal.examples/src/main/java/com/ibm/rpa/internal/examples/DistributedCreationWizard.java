/*
 * Creates sample projects through the inherited example-project wizard, using this plugin's dialog
 * settings and images. After the base finish succeeds, it switches the workbench to the trace
 * perspective, opens the project explorer and expands the active navigator tree so the new
 * projects can be seen.
 */
package com.ibm.rpa.internal.examples;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.util.ViewUtil;
import com.ibm.samplegallery.wizards.ExampleProjectCreationWizard;

import org.eclipse.hyades.trace.ui.HyadesUtil;
import org.eclipse.hyades.ui.internal.navigator.INavigator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Wizard to generate sample projects automatically.
 */
public class DistributedCreationWizard extends ExampleProjectCreationWizard {

	public DistributedCreationWizard() {
		setDialogSettings(RPASamplesPlugin.getDefault().getDialogSettings());
		// Turned on so the inherited project creation can report progress.
		setNeedsProgressMonitor(true);
	}

	protected ImageDescriptor getImageDescriptor(String banner) {
		return RPASamplesPlugin.getDefault().getImageDescriptor(banner);
	}

	/*
	 * override to switch perspective and show the project explorer view when the Finish button is pressed
	 */
	public boolean performFinish() {
		boolean finished = super.performFinish();
		if (!finished) {
			// If the base wizard fails, the workbench is left unchanged.
			return false;
		}
		try {
			IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();
			if (window != null) {
				IWorkbenchPage activepage = window.getActivePage();
				if (activepage != null) {
					ViewUtil.switchPerspective("org.eclipse.hyades.trace.internal.ui.tracePerspective");
					IPerspectiveDescriptor pd = activepage.getPerspective();
					// The view is opened only if the perspective switch actually took effect.
					if ("org.eclipse.hyades.trace.internal.ui.tracePerspective".equals(pd.getId())) {
						activepage.showView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
						INavigator nav = HyadesUtil.getActiveNavigator();
						if (nav != null) {
							// make sure the projects are visible
							StructuredViewer viewer = nav.getViewer();
							if (viewer instanceof TreeViewer) {
								TreeViewer treeviewer = (TreeViewer) viewer;
								// Refreshing first puts the new projects in the tree before it is
								// expanded.
								treeviewer.refresh();
								treeviewer.expandAll();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// A failure in these steps is only printed, and the finish still reports success.
			e.printStackTrace();
		}
		return true;
	}
}
