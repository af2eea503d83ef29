/*
 * Stand-in, not the real product: the test workbench's data correlation, a harvester or substituter that could not be
 * made.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen;

public class DCException extends Exception {

	private static final long serialVersionUID = 1L;

	public DCException(String message) {
		super(message);
	}
}
