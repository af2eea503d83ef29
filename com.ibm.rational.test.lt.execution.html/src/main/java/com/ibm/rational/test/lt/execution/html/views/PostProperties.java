package com.ibm.rational.test.lt.execution.html.views;

/**
 * One chunk of a request's post data as the test log describes it: its id, the id of its test
 * element, its charset, and where it lies in the request text (offset and length in characters).
 */
public class PostProperties {
	public String id = null;
	public String tid = null;
	public String charset = null;
	public int offset = 0;
	public int length = 0;
}
