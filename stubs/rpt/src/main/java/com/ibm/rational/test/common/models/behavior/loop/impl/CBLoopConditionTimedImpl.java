/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBLoopConditionTimed. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.loop.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopConditionTimed;

public class CBLoopConditionTimedImpl extends CBActionElementImpl implements CBLoopConditionTimed {

	public CBLoopConditionTimedImpl() {
		super(LoopModel.CB_LOOP_CONDITION_TIMED);
	}

	public String getType() {
		return CBLoopConditionTimed.class.getName();
	}

	public long getDuration() {
		return getLong("duration"); //$NON-NLS-1$
	}

	public int getTimeUnits() {
		return getInt("timeUnits"); //$NON-NLS-1$
	}
}
