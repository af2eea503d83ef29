/*
 * Stand-in, not the real product: a recorded line that is not HTTP.
 */
package com.ibm.rational.test.lt.testgen.http.common.core.httppacket;

public class NotHttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotHttpException(String message) {
		super(message);
	}
}
