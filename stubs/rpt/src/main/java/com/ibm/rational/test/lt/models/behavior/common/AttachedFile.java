/*
 * Stand-in, not the real product: the test workbench's behaviour model, the AttachedFile element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface AttachedFile extends CBActionElement {
	String getPath();
}
