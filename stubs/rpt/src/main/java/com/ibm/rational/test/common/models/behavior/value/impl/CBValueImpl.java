/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBValue. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.value.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.value.CBValue;

public class CBValueImpl extends CBActionElementImpl implements CBValue {

	public CBValueImpl() {
		super(ValueModel.CB_VALUE);
	}

	public String getType() {
		return CBValue.class.getName();
	}
}
