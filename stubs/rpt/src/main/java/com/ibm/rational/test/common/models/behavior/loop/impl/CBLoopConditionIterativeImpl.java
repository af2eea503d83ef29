/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBLoopConditionIterative. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.loop.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopConditionIterative;

public class CBLoopConditionIterativeImpl extends CBActionElementImpl implements CBLoopConditionIterative {

	public CBLoopConditionIterativeImpl() {
		super(LoopModel.CB_LOOP_CONDITION_ITERATIVE);
	}

	public String getType() {
		return CBLoopConditionIterative.class.getName();
	}

	public int getIterations() {
		return getInt("iterations"); //$NON-NLS-1$
	}
}
