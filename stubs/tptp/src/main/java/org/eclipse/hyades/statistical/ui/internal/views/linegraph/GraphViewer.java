/*
 * Stand-in for TPTP's statistics graph view: one page per model object added, the last added
 * being the current one. The renderer is not part of this stand-in: the view names its current
 * object.
 */
package org.eclipse.hyades.statistical.ui.internal.views.linegraph;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

public class GraphViewer extends ViewPart {

	private final Map pages = new LinkedHashMap();
	private GraphPage current;
	private Label label;

	public void createPartControl(Composite parent) {
		label = new Label(parent, SWT.NONE);
		show();
	}

	public void setFocus() {
		label.setFocus();
	}

	public void addViewPage(EObject object) {
		current = (GraphPage) pages.get(object);
		if (current == null) {
			current = new GraphPage(object);
			pages.put(object, current);
		}
		show();
	}

	public Object getCurrentPage() {
		return current;
	}

	private void show() {
		if (label != null && !label.isDisposed() && current != null)
			label.setText(String.valueOf(current.getView().getObject()));
	}
}
