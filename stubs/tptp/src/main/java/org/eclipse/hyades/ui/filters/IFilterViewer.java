/*
 * Stand-in for TPTP's filters: a viewer that applies the filters of its scopes.
 */
package org.eclipse.hyades.ui.filters;

public interface IFilterViewer {

	public void filterUpdated();

	public void setFilterQueryProvider(IFilterQueryProvider provider);

	/** @return the filter scopes (filter type ids) of the viewer */
	public String[] getFilterScope();
}
