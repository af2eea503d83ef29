/*
 * Stand-in for TPTP's trace filter section: keep only the first N elements by a chosen duration
 * (the query's maximum element count, and its order: the name of the model attribute sorted on,
 * highest first).
 */
package org.eclipse.hyades.trace.views.adapter.internal;

import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.hyades.ui.filters.FiltersStandardTabUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class FilterEventsUI {

	private static final String[] DURATIONS = { "Base time", "Cumulative time", "Calls", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"Average base time", "Average cumulative time", "CPU time", "Average CPU time" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final String[] ATTRIBUTES = { "baseTime", "cumulativeTime", "calls", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"averageBaseTime", "averageCumulativeTime", "totalCpuTime", "averageCpuTime" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	protected final FiltersStandardTabUI standardTabUI;
	private Button topCheck;
	private Text topCount;
	private Combo typeOfDurationCombo;

	public FilterEventsUI(FiltersStandardTabUI standardTabUI) {
		this.standardTabUI = standardTabUI;
	}

	public Control createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		topCheck = new Button(composite, SWT.CHECK);
		topCheck.setText("Show only the first"); //$NON-NLS-1$
		topCount = new Text(composite, SWT.BORDER);
		topCount.setText("10"); //$NON-NLS-1$
		typeOfDurationCombo = new Combo(composite, SWT.READ_ONLY);
		typeOfDurationCombo.setItems(DURATIONS);
		typeOfDurationCombo.select(0);
		return composite;
	}

	public void initializeFrom(SimpleSearchQuery filter) {
		topCheck.setSelection(filter.getMaxElements() > 0);
		if (filter.getMaxElements() > 0)
			topCount.setText(String.valueOf(filter.getMaxElements()));
		int order = java.util.Arrays.asList(ATTRIBUTES).indexOf(filter.getOrderBy());
		typeOfDurationCombo.select(order < 0 || order >= typeOfDurationCombo.getItemCount() ? 0 : order);
	}

	public void performApply(SimpleSearchQuery filter) {
		int max = 0;
		if (topCheck.getSelection()) {
			try {
				max = Integer.parseInt(topCount.getText().trim());
			} catch (NumberFormatException e) {
			}
		}
		filter.setMaxElements(max);
		filter.setOrderBy(ATTRIBUTES[Math.max(0, typeOfDurationCombo.getSelectionIndex())]);
	}
}
