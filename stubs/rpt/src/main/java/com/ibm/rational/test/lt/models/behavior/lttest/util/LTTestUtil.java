/*
 * Stand-in for the test workbench's performance test utilities.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.util;

import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.lttest.Option;

import java.util.Iterator;

public class LTTestUtil {

	/** @return whether the test has ARM-instrumented requests */
	public static boolean containsArmEnabled(LTTest test) {
		return test != null && test.isArmEnabled();
	}

	/**
	 * @return the test's first option of the class, or null
	 */
	public static Option getOptionsOfType(LTTest test, Class optionClass) {
		if (test == null)
			return null;
		for (Iterator iter = test.getOptions().iterator(); iter.hasNext();) {
			Object option = iter.next();
			if (optionClass.isInstance(option))
				return (Option) option;
		}
		return null;
	}
}
