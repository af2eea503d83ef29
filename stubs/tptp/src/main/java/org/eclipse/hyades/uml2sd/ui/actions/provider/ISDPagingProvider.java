/*
 * Stand-in for TPTP's sequence diagram (UML2SD): a loader that splits a diagram into pages.
 */
package org.eclipse.hyades.uml2sd.ui.actions.provider;

public interface ISDPagingProvider {

	public boolean hasNextPage();

	public boolean hasPrevPage();

	public void nextPage();

	public void prevPage();
}
