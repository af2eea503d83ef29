/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTFeature. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.lttest.LTFeature;

public class LTFeatureImpl extends CBActionElementImpl implements LTFeature {

	public LTFeatureImpl() {
		super(LttestModel.LT_FEATURE);
	}

	public String getType() {
		return LTFeature.class.getName();
	}

	public String getValue() {
		return getString("value"); //$NON-NLS-1$
	}
}
