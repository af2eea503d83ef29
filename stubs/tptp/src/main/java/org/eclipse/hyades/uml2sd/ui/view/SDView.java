/*
 * Stand-in for TPTP's sequence diagram (UML2SD) view: a view holding an SDWidget for the page the
 * view's loader gives. The widget's selection is the view's, and its context menu takes the object
 * contributions for it.
 */
package org.eclipse.hyades.uml2sd.ui.view;

import org.eclipse.hyades.uml2sd.ui.core.Frame;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class SDView extends ViewPart {

	private SDWidget widget;
	private Frame frame;

	public void createPartControl(Composite parent) {
		widget = new SDWidget(parent, SWT.NONE);
		if (frame != null)
			widget.setFrame(frame, true);
		getSite().setSelectionProvider(widget.selProvider);
		getSite().registerContextMenu(widget.getMenuManager(), widget.selProvider);
	}

	public SDWidget getSDWidget() {
		return widget;
	}

	public void setFocus() {
		widget.setFocus();
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
		if (widget != null && !widget.isDisposed())
			widget.setFrame(frame, true);
	}

	public Frame getFrame() {
		return frame;
	}
}
