/*
 * Stand-in for TPTP's grapher: a graph with an indicator line at a pixel position of its x axis.
 * The renderer is not part of this stand-in.
 */
package org.eclipse.hyades.ui.widgets.grapher.graphs;

import org.eclipse.hyades.ui.widgets.grapher.GraphSlider;

public class IndicatorLineGraph {

	private final GraphSlider xSlider;
	private double indicatorLocation;

	public IndicatorLineGraph(GraphSlider xSlider) {
		this.xSlider = xSlider;
	}

	public GraphSlider getXSlider() {
		return xSlider;
	}

	public void setIndicatorLocation(double pixel) {
		indicatorLocation = pixel;
	}

	public double getIndicatorLocation() {
		return indicatorLocation;
	}
}
