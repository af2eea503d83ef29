/*
 * Stand-in for the WebSphere application server's checked base exception (com.ibm.ws.exception.WsException), the
 * root of the admin client's connector exceptions.
 */
package com.ibm.ws.exception;

public class WsException extends Exception {

	private static final long serialVersionUID = 1L;

	public WsException(String message, Throwable cause) {
		super(message, cause);
	}
}
