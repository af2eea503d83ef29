/*
 * Stand-in for TPTP's query model: a search over model objects, with its condition, the order of
 * the results and their maximum count (0 for all).
 */
package org.eclipse.hyades.models.hierarchy.extensions;

public class SimpleSearchQuery {

	private WhereExpression whereExpression;
	private int maxElements;
	private String orderBy;

	public WhereExpression getWhereExpression() {
		return whereExpression;
	}

	public void setWhereExpression(WhereExpression expression) {
		whereExpression = expression;
	}

	public int getMaxElements() {
		return maxElements;
	}

	public void setMaxElements(int maxElements) {
		this.maxElements = maxElements;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
}
