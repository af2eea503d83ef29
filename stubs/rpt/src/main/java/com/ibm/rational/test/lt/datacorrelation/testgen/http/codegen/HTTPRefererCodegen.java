/*
 * Stand-in, not the real product: the test workbench's generation of the Referer header
 * correlation of a test. It keeps the referers found while a test is generated; this stand-in
 * finds none.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen.http.codegen;

public class HTTPRefererCodegen {

	private static int initialized;

	/** Starts the referer bookkeeping of a test. */
	public void init() {
		initialized++;
	}

	/** Ends the referer bookkeeping of a test. */
	public static void clear() {
		initialized = 0;
	}
}
