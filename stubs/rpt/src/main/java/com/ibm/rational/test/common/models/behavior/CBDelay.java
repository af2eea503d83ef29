/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBDelay element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior;

public interface CBDelay extends CBActionElement {
	long getDelayTime();
}
