/*
 * Stand-in for TPTP's filters: the standard tab of a filter type, which edits a filter query.
 */
package org.eclipse.hyades.ui.filters;

import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class FiltersStandardTabUI {

	public abstract Control createControl(Composite parent);

	public abstract void initializeFrom(SimpleSearchQuery filter);

	public abstract SimpleSearchQuery performApply();
}
