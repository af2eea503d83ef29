/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBValueNull. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.value.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.value.CBValueNull;

public class CBValueNullImpl extends CBActionElementImpl implements CBValueNull {

	public CBValueNullImpl() {
		super(ValueModel.CB_VALUE_NULL);
	}

	public String getType() {
		return CBValueNull.class.getName();
	}
}
