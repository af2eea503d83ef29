/*
 * Stand-in, not the real product: the test workbench's comparisons. The condition of an
 * if-condition: how two operand values are compared (equals, contains, startsWith, endsWith,
 * lesser, lesserEquals, greater, greaterEquals), negated or not, with or without case.
 */
package com.ibm.rational.test.lt.compare;

import com.ibm.rational.test.lt.datacorrelation.execution.DataVar;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.KAction;

public class StringComparison extends KAction {

	private final String operator;
	private final boolean negative;
	private final boolean caseSensitive;
	private DataVar left;
	private DataVar right;

	public StringComparison(IContainer parent, String name, String id, String operator, boolean negative, boolean caseSensitive) {
		super(parent, name, id);
		this.operator = operator;
		this.negative = negative;
		this.caseSensitive = caseSensitive;
	}

	public void setOperands(DataVar left, DataVar right) {
		this.left = left;
		this.right = right;
	}
}
