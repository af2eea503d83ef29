/*
 * Stand-in, not the real product: the test workbench's behaviour model, the ClientDelay element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface ClientDelay extends CBActionElement {
	DelayTime getDelayTime();
	String getDependReqGUID();
	boolean isFCR();
}
