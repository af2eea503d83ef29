/*
 * Stand-in for TPTP's log views: what a find in the log view looks for.
 */
package org.eclipse.hyades.log.ui.internal.util;

import org.eclipse.hyades.models.hierarchy.util.IFilterElement;

public class LogFindCriteria {

	private IFilterElement[] filters = new IFilterElement[0];

	public IFilterElement[] getFilters() {
		return filters;
	}

	public void setFilters(IFilterElement[] filters) {
		this.filters = filters;
	}
}
