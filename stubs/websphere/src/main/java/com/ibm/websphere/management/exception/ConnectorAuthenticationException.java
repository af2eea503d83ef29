/*
 * Stand-in for the WebSphere admin client's ConnectorAuthenticationException: the server is secured and the client
 * gave it no credentials.
 */
package com.ibm.websphere.management.exception;

public class ConnectorAuthenticationException extends ConnectorException {

	private static final long serialVersionUID = 1L;

	public ConnectorAuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}
}
