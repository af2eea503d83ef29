/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPPage element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBBlock;

public interface HTTPPage extends CBActionElement, CBBlock {
	HTTPRequest getPrimaryRequest();
	int getThinkTime();
	String getTitle();
	VPPageTitle getTitleVP();
	boolean isArmEnabled();
}
