/*
 * Stand-in, not the real product: the test workbench's data correlation, a match of a value: its span and its text.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen.common;

public class DCMatcher {

	private final int start;
	private final int end;
	private final String text;

	public DCMatcher(int start, int end, String text) {
		this.start = start;
		this.end = end;
		this.text = text;
	}

	public int start() {
		return start;
	}

	public int end() {
		return end;
	}

	public String group() {
		return text;
	}
}
