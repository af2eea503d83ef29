/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBValueString. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.value.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.value.CBValueString;

public class CBValueStringImpl extends CBActionElementImpl implements CBValueString {

	public CBValueStringImpl() {
		super(ValueModel.CB_VALUE_STRING);
	}

	public String getType() {
		return CBValueString.class.getName();
	}

	public String getValue() {
		return getString("value"); //$NON-NLS-1$
	}
}
