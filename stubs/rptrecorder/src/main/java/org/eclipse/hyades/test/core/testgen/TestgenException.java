/*
 * Stand-in, not the real product: TPTP's test generation failure.
 */
package org.eclipse.hyades.test.core.testgen;

public class TestgenException extends Exception {

	private static final long serialVersionUID = 1L;

	public TestgenException(String message) {
		super(message);
	}
}
