/*
 * Stand-in for TPTP's log navigator view: a tree whose selection other views follow. The log
 * navigator's content is not part of this stand-in; the tree shows what it is given.
 */
package org.eclipse.hyades.log.ui.internal.navigator;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class LogNavigator extends ViewPart {

	private TreeViewer viewer;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.SINGLE);
		viewer.setLabelProvider(new LogLabelProvider());
		getSite().setSelectionProvider(viewer);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public StructuredViewer getViewer() {
		return viewer;
	}
}
