/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTIf. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.LTCondition;
import com.ibm.rational.test.lt.models.behavior.common.LTContainer;
import com.ibm.rational.test.lt.models.behavior.common.LTIf;

public class LTIfImpl extends CBActionElementImpl implements LTIf {

	public LTIfImpl() {
		super(CommonModel.LT_IF);
	}

	public String getType() {
		return LTIf.class.getName();
	}

	public LTCondition getCondition() {
		return (LTCondition) get("condition"); //$NON-NLS-1$
	}

	public LTContainer getTrueContainer() {
		return (LTContainer) get("trueContainer"); //$NON-NLS-1$
	}

	public LTContainer getFalseContainer() {
		return (LTContainer) get("falseContainer"); //$NON-NLS-1$
	}
}
