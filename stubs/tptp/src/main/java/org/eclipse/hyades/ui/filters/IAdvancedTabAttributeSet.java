/*
 * Stand-in for TPTP's filters: the attributes of a filter type's advanced tab.
 */
package org.eclipse.hyades.ui.filters;

public interface IAdvancedTabAttributeSet {

	public IFilterAttribute[] getAttributes();
}
