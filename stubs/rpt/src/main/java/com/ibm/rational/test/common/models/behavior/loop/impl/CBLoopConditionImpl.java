/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBLoopCondition. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.loop.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopCondition;

public class CBLoopConditionImpl extends CBActionElementImpl implements CBLoopCondition {

	public CBLoopConditionImpl() {
		super(LoopModel.CB_LOOP_CONDITION);
	}

	public String getType() {
		return CBLoopCondition.class.getName();
	}
}
