/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBLoopConditionInfinite. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.loop.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopConditionInfinite;

public class CBLoopConditionInfiniteImpl extends CBActionElementImpl implements CBLoopConditionInfinite {

	public CBLoopConditionInfiniteImpl() {
		super(LoopModel.CB_LOOP_CONDITION_INFINITE);
	}

	public String getType() {
		return CBLoopConditionInfinite.class.getName();
	}
}
