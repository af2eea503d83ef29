/*
 * Stand-in, not the real product: the test workbench's data correlation, the string locator.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen;

import java.util.regex.Pattern;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public class DCStringLocator implements IDCStringLocator {

	private CBActionElement action;
	private int beginOffset;
	private int length;
	private String dataString;
	private String propertyType;
	private String regex;
	private int occ = 1;

	public DCStringLocator() {
	}

	public DCStringLocator(CBActionElement action, int beginOffset, int length, String dataString, String propertyType, String regex,
			boolean unused) {
		this.action = action;
		this.beginOffset = beginOffset;
		this.length = length;
		this.dataString = dataString;
		this.propertyType = propertyType;
		this.regex = regex;
	}

	public CBActionElement getAction() { return action; }
	public void setAction(CBActionElement action) { this.action = action; }
	public String getDataString() { return dataString; }
	public void setDataString(String data) { this.dataString = data; }
	public int getBeginOffset() { return beginOffset; }
	public void setBeginOffset(int offset) { this.beginOffset = offset; }
	public int getLength() { return length; }
	public void setLength(int length) { this.length = length; }
	public String getPropertyType() { return propertyType; }
	public void setPropertyType(String type) { this.propertyType = type; }
	public String getRegex() { return regex; }
	public void setRegex(String regex) { this.regex = regex; }
	public int getOcc() { return occ; }
	public void setOcc(int occurrence) { this.occ = occurrence; }

	/** The value itself, captured: (\Q...\E). */
	public void findRegex() {
		regex = dataString == null || dataString.isEmpty() ? null : "(" + Pattern.quote(dataString) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
