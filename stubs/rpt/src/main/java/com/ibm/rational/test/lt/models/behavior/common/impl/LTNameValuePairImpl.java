/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTNameValuePair. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.LTNameValuePair;

public class LTNameValuePairImpl extends CBActionElementImpl implements LTNameValuePair {

	public LTNameValuePairImpl() {
		super(CommonModel.LT_NAME_VALUE_PAIR);
	}

	public String getType() {
		return LTNameValuePair.class.getName();
	}

	public String getValue() {
		return getString("value"); //$NON-NLS-1$
	}
}
