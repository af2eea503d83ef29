/*
 * Stand-in for TPTP's sequence diagram (UML2SD) time compression bar: the strip beside a diagram
 * that belongs to its page. The diagram renderer is not part of this stand-in; the bar keeps the
 * page it is given.
 */
package org.eclipse.hyades.uml2sd.ui.view;

import org.eclipse.hyades.uml2sd.ui.core.Frame;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class TimeCompressionBar extends Canvas {

	private Frame frame;

	public TimeCompressionBar(Composite parent, int style) {
		super(parent, style);
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
		redraw();
	}

	public Frame getFrame() {
		return frame;
	}
}
