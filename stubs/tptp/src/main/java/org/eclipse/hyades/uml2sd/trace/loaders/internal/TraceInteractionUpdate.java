/*
 * Stand-in for TPTP's trace sequence diagram loader: what a diagram update asks for, the page to
 * show and the node to make visible.
 */
package org.eclipse.hyades.uml2sd.trace.loaders.internal;

import org.eclipse.hyades.uml2sd.ui.core.GraphNode;

public class TraceInteractionUpdate {

	private int page;
	private GraphNode visibleNode;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public GraphNode getVisibleNode() {
		return visibleNode;
	}

	public void setVisibleNode(GraphNode node) {
		visibleNode = node;
	}
}
