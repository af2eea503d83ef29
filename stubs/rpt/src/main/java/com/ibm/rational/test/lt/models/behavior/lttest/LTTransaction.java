/*
 * Stand-in, not the real product: the test workbench's behaviour model, the LTTransaction element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

import com.ibm.rational.test.common.models.behavior.CBTransaction;

public interface LTTransaction extends CBTransaction {
	boolean isArmEnabled();
}
