/*
 * Stand-in for TPTP's statistics graph view: the page of one model object.
 */
package org.eclipse.hyades.statistical.ui.internal.views.linegraph;

import org.eclipse.emf.ecore.EObject;

public class GraphPage {

	private final GraphView view;

	public GraphPage(EObject object) {
		view = new GraphView(object);
	}

	public GraphView getView() {
		return view;
	}
}
