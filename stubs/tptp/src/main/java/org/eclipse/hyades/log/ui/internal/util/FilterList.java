/*
 * Stand-in for TPTP's log views: the conditions of a log record search, for a viewer (or none).
 */
package org.eclipse.hyades.log.ui.internal.util;

import java.util.ArrayList;
import java.util.List;

public class FilterList {

	private final Object viewer;
	private final List filters = new ArrayList();

	public FilterList(Object viewer) {
		this.viewer = viewer;
	}

	public void add(FilterTableElement element) {
		filters.add(element);
	}

	/** @return the FilterTableElement conditions */
	public List getFilters() {
		return filters;
	}

	public int getSize() {
		return filters.size();
	}
}
