/*
 * Stand-in for TPTP's "Profiling and Logging" perspective: the profiling monitor beside the
 * editors (where the analyses of its agents open), the views that show the time of a selection,
 * and the profile launch actions.
 */
package org.eclipse.hyades.trace.internal.ui;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class TracePerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		String editors = layout.getEditorArea();
		layout.addView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer", IPageLayout.LEFT, 0.3f, editors); //$NON-NLS-1$
		IFolderLayout bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.7f, editors); //$NON-NLS-1$
		bottom.addPlaceholder("org.eclipse.hyades.uml2sd.trace.view.TraceSDView"); //$NON-NLS-1$
		bottom.addPlaceholder("org.eclipse.hyades.statistical.ui.graphview"); //$NON-NLS-1$
		bottom.addPlaceholder("org.eclipse.tptp.platform.log.views.internal.views.LogViewer"); //$NON-NLS-1$
		layout.addActionSet("org.eclipse.debug.ui.launchActionSet"); //$NON-NLS-1$
		layout.addActionSet("org.eclipse.debug.ui.profileActionSet"); //$NON-NLS-1$
	}
}
