/*
 * Stand-in for TPTP's statistical view: one page per model object added, the last added being
 * the current one. The renderer is not part of this stand-in: the view names its current object.
 */
package org.eclipse.hyades.trace.views.adapter.internal;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

public class StatisticalViewer extends ViewPart {

	private final Map pages = new LinkedHashMap();
	private StatisticalViewerPage current;
	private Label label;

	public void createPartControl(Composite parent) {
		label = new Label(parent, SWT.NONE);
	}

	public void setFocus() {
		label.setFocus();
	}

	public void addViewPage(EObject object) {
		current = getPage(object);
		if (current == null) {
			current = new StatisticalViewerPage(object);
			pages.put(object, current);
		}
		if (label != null && !label.isDisposed())
			label.setText(String.valueOf(object));
	}

	public StatisticalViewerPage getPage(EObject object) {
		return (StatisticalViewerPage) pages.get(object);
	}

	public Object getCurrentPage() {
		return current;
	}
}
