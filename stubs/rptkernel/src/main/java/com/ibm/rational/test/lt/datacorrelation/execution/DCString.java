/*
 * Stand-in, not the real product: the test workbench's data correlation at run time. A value that correlation reads
 * from or writes into an action, with its encoding.
 */
package com.ibm.rational.test.lt.datacorrelation.execution;

public class DCString {

	public String str;
	public boolean ascii;
	public String charset;
}
