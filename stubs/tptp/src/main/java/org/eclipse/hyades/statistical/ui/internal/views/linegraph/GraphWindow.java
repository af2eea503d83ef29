/*
 * Stand-in for TPTP's statistical graph window: the x (time) and y sliders of a statistics graph
 * and its indicator line. The renderer is not part of this stand-in: snapping a slider shows the
 * whole range of values given with setDataRange; updateGraphs tells the listener given with
 * setUpdateListener (the view showing the window).
 */
package org.eclipse.hyades.statistical.ui.internal.views.linegraph;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.statistical.ui.widgets.grapher.internal.IndicatorLineGraph;
import org.eclipse.hyades.ui.widgets.grapher.GraphSlider;

public class GraphWindow {

	private final List xSliders = new ArrayList();
	private final List ySliders = new ArrayList();
	private final IndicatorLineGraph indicator;
	private double dataMin, dataMax = 1;
	private GraphSlider selected;
	private Runnable updateListener;

	public GraphWindow() {
		xSliders.add(new GraphSlider());
		ySliders.add(new GraphSlider());
		indicator = new IndicatorLineGraph(getXSlider(0));
		selected = getXSlider(0);
	}

	public int getXSliderCount() {
		return xSliders.size();
	}

	public GraphSlider getXSlider(int index) {
		return (GraphSlider) xSliders.get(index);
	}

	public int getYSliderCount() {
		return ySliders.size();
	}

	public GraphSlider getYSlider(int index) {
		return (GraphSlider) ySliders.get(index);
	}

	public void setDataRange(double min, double max) {
		dataMin = min;
		dataMax = max;
	}

	public void snapSlider(GraphSlider slider) {
		slider.setVisibleRange(dataMin, dataMax);
	}

	public void setTimeSliderFollowing(GraphSlider slider, boolean following) {
		slider.setFollowing(following);
	}

	public Object getIndicatorLineGraph() {
		return indicator;
	}

	public double getSelectedSliderValue() {
		return selected.getValue();
	}

	public void updateGraphs() {
		if (updateListener != null)
			updateListener.run();
	}

	public void setUpdateListener(Runnable listener) {
		updateListener = listener;
	}
}
