/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBLoopConditionIterative element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.loop;

public interface CBLoopConditionIterative extends CBLoopCondition {
	int getIterations();
}
