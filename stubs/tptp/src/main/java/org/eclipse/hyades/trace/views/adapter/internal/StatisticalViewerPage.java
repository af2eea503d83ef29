/*
 * Stand-in for TPTP's statistical view: the page of one model object, with its graph.
 */
package org.eclipse.hyades.trace.views.adapter.internal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.statistical.ui.editor.internal.StatConInterface;

public class StatisticalViewerPage {

	private final EObject object;
	private final StatConInterface view = new StatConInterface();

	public StatisticalViewerPage(EObject object) {
		this.object = object;
	}

	public EObject getObject() {
		return object;
	}

	public StatConInterface getView() {
		return view;
	}
}
