/*
 * Stand-in for TPTP's statistics graph: the graph of a model object, drawn in the shared graph
 * window.
 */
package org.eclipse.hyades.statistical.ui.internal.views.linegraph;

import org.eclipse.emf.ecore.EObject;

public class GraphView {

	/** The graph window the statistics views share. */
	public static final GraphWindow GRAPH_WINDOW_INSTANCE = new GraphWindow();

	private final EObject object;

	public GraphView(EObject object) {
		this.object = object;
	}

	public EObject getObject() {
		return object;
	}

	public GraphWindow getGraphWindow() {
		return GRAPH_WINDOW_INSTANCE;
	}
}
