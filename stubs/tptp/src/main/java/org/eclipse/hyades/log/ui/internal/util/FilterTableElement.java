/*
 * Stand-in for TPTP's log views: one condition (attribute, operator, value) of a log record search.
 */
package org.eclipse.hyades.log.ui.internal.util;

import org.eclipse.hyades.models.hierarchy.util.IFilterElement;

public class FilterTableElement implements IFilterElement {

	private final String attribute;
	private final String operator;
	private final String value;

	public FilterTableElement(String attribute, String operator, String value) {
		this.attribute = attribute;
		this.operator = operator;
		this.value = value;
	}

	public String getAttribute() {
		return attribute;
	}

	public String getOperator() {
		return operator;
	}

	public String getValue() {
		return value;
	}
}
