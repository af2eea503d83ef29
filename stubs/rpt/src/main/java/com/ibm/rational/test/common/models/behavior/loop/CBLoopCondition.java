/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBLoopCondition element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.loop;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface CBLoopCondition extends CBActionElement {
}
