/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBDelay. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.impl;

import com.ibm.rational.test.common.models.behavior.CBDelay;

public class CBDelayImpl extends CBActionElementImpl implements CBDelay {

	public CBDelayImpl() {
		super(BehaviorModel.CB_DELAY);
	}

	public String getType() {
		return CBDelay.class.getName();
	}

	public long getDelayTime() {
		return getLong("delayTime"); //$NON-NLS-1$
	}
}
