/*
 * Stand-in for TPTP's hierarchy model filters: one condition (attribute, operator, value) of a
 * search over model records.
 */
package org.eclipse.hyades.models.hierarchy.util;

public interface IFilterElement {

	public String getAttribute();

	public String getOperator();

	public String getValue();
}
