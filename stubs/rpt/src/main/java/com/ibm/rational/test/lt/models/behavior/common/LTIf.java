/*
 * Stand-in, not the real product: the test workbench's behaviour model, the LTIf element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface LTIf extends CBActionElement {
	LTCondition getCondition();
	LTContainer getTrueContainer();
	LTContainer getFalseContainer();
}
