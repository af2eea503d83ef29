/*
 * Stand-in for TPTP's trace interactions loader: the loader of the trace sequence diagram view,
 * told of time selections made elsewhere. The trace loader itself is not part of this stand-in;
 * it keeps the last selection and shows a time range (IDateSelection) in the trace sequence
 * diagram view.
 */
package org.eclipse.hyades.uml2sd.trace.loaders;

import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.uml2sd.trace.selection.IDateSelection;
import org.eclipse.hyades.uml2sd.ui.view.SDView;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;

public class TraceInteractions {

	private static final TraceInteractions INSTANCE = new TraceInteractions();

	private ISelection selection;

	public static TraceInteractions getInstance() {
		return INSTANCE;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		this.selection = selection;
		if (selection instanceof IDateSelection) {
			final IDateSelection date = (IDateSelection) selection;
			Display.getDefault().asyncExec(() -> {
				IViewPart view = UIPlugin.getActivePage() == null ? null
						: UIPlugin.getActivePage().findView("org.eclipse.hyades.uml2sd.trace.view.TraceSDView"); //$NON-NLS-1$
				if (view instanceof SDView && ((SDView) view).getSDWidget() != null)
					((SDView) view).getSDWidget().setTimeRange("Time selection: " + date.getStartDate() //$NON-NLS-1$
							+ " - " + date.getEndDate()); //$NON-NLS-1$
			});
		}
	}

	public ISelection getSelection() {
		return selection;
	}
}
