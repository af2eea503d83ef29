/*
 * Stand-in, not the real product: the test workbench's data correlation, where a value sits in an element: the element's
 * adaptation, the attribute, offset and length, the value, and the regular expression that finds
 * it.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface IDCStringLocator {

	CBActionElement getAction();

	void setAction(CBActionElement action);

	void setDataString(String data);

	String getDataString();

	int getBeginOffset();

	void setBeginOffset(int offset);

	int getLength();

	void setLength(int length);

	String getPropertyType();

	void setPropertyType(String type);

	String getRegex();

	void setRegex(String regex);

	/** Sets the regular expression that captures the value, or null when the value is empty. */
	void findRegex();

	int getOcc();

	void setOcc(int occurrence);
}
