/*
 * Stand-in for TPTP's query model: a comparison of a left operand with right operands.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class BinaryExpression implements WhereExpression {

	private SimpleOperand leftOperand;
	private RelationalOperators operator;
	private final EList rightOperands = new BasicEList();

	public SimpleOperand getLeftOperand() {
		return leftOperand;
	}

	public void setLeftOperand(SimpleOperand operand) {
		leftOperand = operand;
	}

	public RelationalOperators getOperator() {
		return operator;
	}

	public void setOperator(RelationalOperators operator) {
		this.operator = operator;
	}

	/** @return the SimpleOperand elements */
	public EList getRightOperands() {
		return rightOperands;
	}
}
