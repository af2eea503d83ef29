/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBLoop element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior;

import com.ibm.rational.test.common.models.behavior.loop.CBLoopCondition;

public interface CBLoop extends CBActionElement, CBBlock {
	CBLoopCondition getLoopCondition();
	double getPacingRate();
	int getPacingRatePeriod();
	boolean isEnablePacing();
	boolean isInitialDelay();
	boolean isRandomDistribution();
}
