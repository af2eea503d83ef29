/*
 * Stand-in for TPTP's filters: the source of the filter query a viewer applies.
 */
package org.eclipse.hyades.ui.filters;

import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;

public interface IFilterQueryProvider {

	/** @return the query of the selected filter, or null when none is selected */
	public SimpleSearchQuery getCurrentFilter();
}
