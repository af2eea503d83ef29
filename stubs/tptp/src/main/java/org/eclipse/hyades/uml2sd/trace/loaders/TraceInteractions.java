/*
 * Stand-in for TPTP's trace interactions loader: the loader of the trace sequence diagram view,
 * told of time selections made elsewhere. The trace loader itself is not part of this stand-in;
 * it keeps the last selection.
 */
package org.eclipse.hyades.uml2sd.trace.loaders;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

public class TraceInteractions {

	private static final TraceInteractions INSTANCE = new TraceInteractions();

	private ISelection selection;

	public static TraceInteractions getInstance() {
		return INSTANCE;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		this.selection = selection;
	}

	public ISelection getSelection() {
		return selection;
	}
}
