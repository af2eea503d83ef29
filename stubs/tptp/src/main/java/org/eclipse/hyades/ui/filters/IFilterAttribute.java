/*
 * Stand-in for TPTP's filters: an attribute a filter's advanced tab can test.
 */
package org.eclipse.hyades.ui.filters;

public interface IFilterAttribute {

	public String id();

	public String displayText();
}
