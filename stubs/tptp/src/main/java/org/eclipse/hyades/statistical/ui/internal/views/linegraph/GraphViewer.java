/*
 * Stand-in for TPTP's statistics graph view: one page per model object added, the last added
 * being the current one. The renderer is not part of this stand-in: the view names its current
 * object, the time span of the data it draws (the x range of the graph window: the times of its
 * agent's observations, or the agent's start and stop before it has any) and the time where the
 * window's indicator line stands.
 */
package org.eclipse.hyades.statistical.ui.internal.views.linegraph;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.model.statistical.impl.SDCounterDescriptorImpl;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.statistical.ui.widgets.grapher.internal.IndicatorLineGraph;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

public class GraphViewer extends ViewPart {

	private final Map pages = new LinkedHashMap();
	private GraphPage current;
	private Label label;

	public void createPartControl(Composite parent) {
		label = new Label(parent, SWT.NONE);
		GraphView.GRAPH_WINDOW_INSTANCE.setUpdateListener(this::show);
		show();
	}

	public void setFocus() {
		label.setFocus();
	}

	public void addViewPage(EObject object) {
		current = (GraphPage) pages.get(object);
		if (current == null) {
			current = new GraphPage(object);
			pages.put(object, current);
		}
		if (object instanceof TRCAgent && ((TRCAgent) object).getAgentProxy() != null) {
			TRCAgentProxy agent = ((TRCAgent) object).getAgentProxy();
			double[] range = { Double.MAX_VALUE, -Double.MAX_VALUE };
			observationRange(((TRCAgent) object).getDescriptor(), range);
			if (range[0] <= range[1])
				GraphView.GRAPH_WINDOW_INSTANCE.setDataRange(range[0], range[1]);
			else
				GraphView.GRAPH_WINDOW_INSTANCE.setDataRange(agent.getStartTime() * 1000,
						agent.getStopTime() > 0 ? agent.getStopTime() * 1000 : System.currentTimeMillis());
		}
		show();
	}

	/** Widens range (min, max) to the observation times (ms) of the counters below the descriptors. */
	private static void observationRange(List descriptors, double[] range) {
		for (Iterator i = descriptors.iterator(); i.hasNext();) {
			SDDescriptor descriptor = (SDDescriptor) i.next();
			if (descriptor instanceof SDCounterDescriptorImpl) {
				for (Iterator t = ((SDCounterDescriptorImpl) descriptor).getObservationTimes().iterator(); t.hasNext();) {
					double time = ((Double) t.next()).doubleValue();
					range[0] = Math.min(range[0], time);
					range[1] = Math.max(range[1], time);
				}
			}
			observationRange(descriptor.getChildren(), range);
		}
	}

	public Object getCurrentPage() {
		return current;
	}

	private void show() {
		if (label != null && !label.isDisposed() && current != null) {
			GraphWindow window = GraphView.GRAPH_WINDOW_INSTANCE;
			IndicatorLineGraph indicator = (IndicatorLineGraph) window.getIndicatorLineGraph();
			label.setText(String.valueOf(current.getView().getObject()) + "\nTime range: " //$NON-NLS-1$
					+ new java.util.Date((long) window.getXSlider(0).getMinVisible()) + " - " //$NON-NLS-1$
					+ new java.util.Date((long) window.getXSlider(0).getMaxVisible()) + "\nIndicator at: " //$NON-NLS-1$
					+ new java.util.Date((long) indicator.getXSlider().pixel2Value(indicator.getIndicatorLocation())));
			label.getParent().layout();
		}
	}
}
