/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTCondition. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.LTCondition;
import com.ibm.rational.test.lt.models.behavior.common.LTOperand;
import com.ibm.rational.test.lt.models.behavior.common.LTOperator;

public class LTConditionImpl extends CBActionElementImpl implements LTCondition {

	public LTConditionImpl() {
		super(CommonModel.LT_CONDITION);
	}

	public String getType() {
		return LTCondition.class.getName();
	}

	public LTOperand getLeftOperand() {
		return (LTOperand) get("leftOperand"); //$NON-NLS-1$
	}

	public LTOperand getRightOperand() {
		return (LTOperand) get("rightOperand"); //$NON-NLS-1$
	}

	public LTOperator getOperator() {
		return LTOperator.get(getInt("operator")); //$NON-NLS-1$
	}

	public boolean isCaseSensitive() {
		return getBoolean("caseSensitive"); //$NON-NLS-1$
	}

	public boolean isNegation() {
		return getBoolean("negation"); //$NON-NLS-1$
	}
}
