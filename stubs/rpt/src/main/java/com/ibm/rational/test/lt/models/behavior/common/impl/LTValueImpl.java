/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTValue. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.LTValue;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;

public class LTValueImpl extends CBActionElementImpl implements LTValue {

	public LTValueImpl() {
		super(CommonModel.LT_VALUE);
	}

	public String getType() {
		return LTValue.class.getName();
	}

	public DataSource getDataSource() {
		return (DataSource) get("dataSource"); //$NON-NLS-1$
	}
}
