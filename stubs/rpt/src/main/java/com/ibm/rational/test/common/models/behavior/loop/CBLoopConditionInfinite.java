/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBLoopConditionInfinite element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.loop;

public interface CBLoopConditionInfinite extends CBLoopCondition {
}
