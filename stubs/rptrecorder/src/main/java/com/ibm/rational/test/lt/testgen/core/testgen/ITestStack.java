/*
 * Stand-in, not the real product: the test workbench's test generation, the test being generated:
 * generators add its elements in the order of their recorded time.
 */
package com.ibm.rational.test.lt.testgen.core.testgen;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;

public interface ITestStack {

	LTTest getTest();

	/** Adds the element to the test, as recorded at that time. */
	void add(CBActionElement element, long timestamp);

	/** @return the time of the last element added, or -1 when none was */
	long getLastElementTimestamp();
}
