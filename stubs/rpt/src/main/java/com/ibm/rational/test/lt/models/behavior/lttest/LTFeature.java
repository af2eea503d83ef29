/*
 * Stand-in, not the real product: the test workbench's behaviour model, the LTFeature element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface LTFeature extends CBActionElement {
	String getValue();
}
