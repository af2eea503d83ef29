/*
 * Stand-in, not the real product: the test workbench's behaviour model, the VPReturnCode element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.vp;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface VPReturnCode extends CBActionElement {
	VPMatchAccuracy getMatchAccuracy();
}
