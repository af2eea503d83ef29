/*
 * Stand-in for TPTP's statistics graph summary view: the model objects whose summary is shown.
 * The renderer is not part of this stand-in: the view names its last object.
 */
package org.eclipse.hyades.statistical.ui.internal.views.graphsummary;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

public class GraphSummaryViewer extends ViewPart {

	private final List objects = new ArrayList();
	private Label label;

	public void createPartControl(Composite parent) {
		label = new Label(parent, SWT.NONE);
	}

	public void setFocus() {
		label.setFocus();
	}

	public void addViewPage(EObject object) {
		if (!objects.contains(object))
			objects.add(object);
		if (label != null && !label.isDisposed())
			label.setText(String.valueOf(object));
	}
}
