/*
 * Stand-in for TPTP's query model: expressions joined by a logical operator.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class LogicalExpression implements WhereExpression {

	private LogicalOperators operator = LogicalOperators.AND_LITERAL;
	private final EList arguments = new BasicEList();

	public LogicalOperators getOperator() {
		return operator;
	}

	public void setOperator(LogicalOperators operator) {
		this.operator = operator;
	}

	/** @return the WhereExpression arguments */
	public EList getArguments() {
		return arguments;
	}
}
