/*
 * Stand-in for TPTP's statistical console: the graph window of a statistics graph editor and the
 * actions offered on its sliders.
 */
package org.eclipse.hyades.statistical.ui.editor.internal;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

public class StatConInterface {

	private final GraphWindow graphWindow = new GraphWindow();
	private final Map sliderActions = new LinkedHashMap();

	private final java.util.List agents = new java.util.ArrayList();

	/** Adds the statistics of an agent (loaded from the resource at uri) to the graphs. */
	public void addAgent(org.eclipse.hyades.models.hierarchy.TRCAgent agent, org.eclipse.emf.common.util.URI uri) {
		if (!agents.contains(agent))
			agents.add(agent);
	}

	public GraphWindow getGraphWindow() {
		return graphWindow;
	}

	public void addSliderAction(String id, String label, Image image, Runnable action, boolean enabled) {
		sliderActions.put(id, action);
	}

	/** Runs the slider action of that id. */
	public void runSliderAction(String id) {
		Runnable action = (Runnable) sliderActions.get(id);
		if (action != null)
			action.run();
	}
}
