/*
 * Stand-in, not the real product: the test workbench's behaviour model, the VPString element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.vps;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface VPString extends CBActionElement {
	int getEndByte();
	String getString();
	boolean isCasesensitive();
	boolean isRegex();
}
