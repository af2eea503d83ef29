/*
 * Stand-in for TPTP's filters: a named filter with its query.
 */
package org.eclipse.hyades.ui.filters.internal.util;

import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;

public class FilterQueries {

	private final String name;
	private SimpleSearchQuery query;

	public FilterQueries(String name, SimpleSearchQuery query) {
		this.name = name;
		this.query = query;
	}

	public String name() {
		return name;
	}

	public SimpleSearchQuery query() {
		return query;
	}

	public void setQuery(SimpleSearchQuery query) {
		this.query = query;
	}
}
