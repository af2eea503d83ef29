/*
 * Stand-in for the test workbench's performance test utilities.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.util;

import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;

public class LTTestUtil {

	/** @return whether the test has ARM-instrumented requests */
	public static boolean containsArmEnabled(LTTest test) {
		return test != null && test.isArmEnabled();
	}
}
