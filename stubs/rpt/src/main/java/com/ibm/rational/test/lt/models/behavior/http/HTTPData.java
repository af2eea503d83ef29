/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPData element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface HTTPData extends CBActionElement {
	String getBoundary();
	byte[] getBytes();
}
