/*
 * Stand-in for TPTP's grapher sliders: the visible value range of one axis of a graph, drawn over
 * a width in pixels, and whether it follows the time of live data.
 */
package org.eclipse.hyades.ui.widgets.grapher;

public class GraphSlider {

	private double minVisible;
	private double maxVisible = 1;
	private double pixels = 1;
	private boolean following;
	private double value;

	public double getMinVisible() {
		return minVisible;
	}

	public double getMaxVisible() {
		return maxVisible;
	}

	public void setVisibleRange(double min, double max) {
		minVisible = min;
		maxVisible = max;
	}

	public void setPixels(double pixels) {
		this.pixels = pixels;
	}

	/** @return the pixel position of a value on this axis */
	public double value2Pixel(double v) {
		return maxVisible == minVisible ? 0 : (v - minVisible) * pixels / (maxVisible - minVisible);
	}

	/** @return the value at a pixel position of this axis */
	public double pixel2Value(double p) {
		return minVisible + p * (maxVisible - minVisible) / pixels;
	}

	public boolean isFollowing() {
		return following;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}

	/** @return the value where the slider stands */
	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
