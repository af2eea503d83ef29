/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTOperand. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.LTOperand;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;

public class LTOperandImpl extends CBActionElementImpl implements LTOperand {

	public LTOperandImpl() {
		super(CommonModel.LT_OPERAND);
	}

	public String getType() {
		return LTOperand.class.getName();
	}

	public DataSource getDataSource() {
		return (DataSource) get("dataSource"); //$NON-NLS-1$
	}

	public String getValue() {
		return getString("value"); //$NON-NLS-1$
	}
}
