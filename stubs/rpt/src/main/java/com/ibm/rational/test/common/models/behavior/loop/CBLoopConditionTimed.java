/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBLoopConditionTimed element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.loop;

public interface CBLoopConditionTimed extends CBLoopCondition {
	long getDuration();
	int getTimeUnits();
}
