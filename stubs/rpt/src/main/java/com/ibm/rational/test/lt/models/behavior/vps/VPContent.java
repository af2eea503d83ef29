/*
 * Stand-in, not the real product: the test workbench's behaviour model, the VPContent element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.vps;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import org.eclipse.emf.common.util.EList;

public interface VPContent extends CBActionElement {
	VPContentCondition getCondition();
	EList getStrings();
	boolean isExpectedResult();
	boolean isAbsence();
}
