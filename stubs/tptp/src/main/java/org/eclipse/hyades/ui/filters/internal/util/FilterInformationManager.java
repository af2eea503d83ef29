/*
 * Stand-in for TPTP's filters: the named filters of a filter viewer and the one selected, whose
 * query the viewer applies.
 */
package org.eclipse.hyades.ui.filters.internal.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.hyades.ui.filters.IFilterQueryProvider;
import org.eclipse.hyades.ui.filters.IFilterViewer;

public class FilterInformationManager implements IFilterQueryProvider {

	private static final Map managers = new HashMap();

	private final Map filters = new LinkedHashMap();
	private String selected;

	/** @return the manager of the viewer, which becomes the viewer's query provider */
	public static synchronized FilterInformationManager instance(IFilterViewer viewer) {
		FilterInformationManager manager = (FilterInformationManager) managers.get(viewer);
		if (manager == null) {
			manager = new FilterInformationManager();
			managers.put(viewer, manager);
			viewer.setFilterQueryProvider(manager);
		}
		return manager;
	}

	/** Adds or replaces a named filter. */
	public void putFilter(String name, SimpleSearchQuery query) {
		filters.put(name, new FilterQueries(name, query));
	}

	public Map getFilters() {
		return filters;
	}

	/** @return the selected filter, or null */
	public FilterQueries selectedFilter() {
		return selected == null ? null : (FilterQueries) filters.get(selected);
	}

	/** Selects the named filter; null (or an unknown name) selects none. */
	public void selectedFilterName(String name) {
		selected = name;
	}

	public SimpleSearchQuery getCurrentFilter() {
		FilterQueries queries = selectedFilter();
		return queries == null ? null : queries.query();
	}

	public void viewerDisposed() {
		synchronized (FilterInformationManager.class) {
			managers.values().remove(this);
		}
	}
}
