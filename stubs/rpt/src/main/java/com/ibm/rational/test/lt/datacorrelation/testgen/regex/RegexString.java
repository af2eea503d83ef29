/*
 * Stand-in, not the real product: the test workbench's data correlation, a string written as a regular expression that
 * matches it literally.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen.regex;

import java.util.regex.Pattern;

public class RegexString {

	private String string = ""; //$NON-NLS-1$

	public void setString(String string) {
		this.string = string;
	}

	@Override
	public String toString() {
		return Pattern.quote(string);
	}
}
