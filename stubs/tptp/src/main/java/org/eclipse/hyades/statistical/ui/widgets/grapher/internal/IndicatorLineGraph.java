/*
 * Stand-in for TPTP's statistical grapher: a graph with an indicator line at a pixel position of
 * its x axis. The renderer is not part of this stand-in.
 */
package org.eclipse.hyades.statistical.ui.widgets.grapher.internal;

import org.eclipse.hyades.ui.widgets.grapher.GraphSlider;

public class IndicatorLineGraph extends org.eclipse.hyades.ui.widgets.grapher.graphs.IndicatorLineGraph {

	public IndicatorLineGraph(GraphSlider xSlider) {
		super(xSlider);
	}
}
