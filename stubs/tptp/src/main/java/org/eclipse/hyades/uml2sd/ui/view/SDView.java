/*
 * Stand-in for TPTP's sequence diagram (UML2SD) view: a view holding an SDWidget for the page the
 * view's loader gives.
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
