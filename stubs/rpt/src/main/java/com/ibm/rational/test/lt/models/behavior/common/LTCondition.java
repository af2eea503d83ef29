/*
 * Stand-in, not the real product: the test workbench's behaviour model, the LTCondition element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface LTCondition extends CBActionElement {
	LTOperand getLeftOperand();
	LTOperand getRightOperand();
	LTOperator getOperator();
	boolean isCaseSensitive();
	boolean isNegation();
}
