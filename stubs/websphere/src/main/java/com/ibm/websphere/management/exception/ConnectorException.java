/*
 * Stand-in for the WebSphere admin client's ConnectorException: the connector could not reach the server or carry a
 * call to it.
 */
package com.ibm.websphere.management.exception;

import com.ibm.ws.exception.WsException;

public class ConnectorException extends WsException {

	private static final long serialVersionUID = 1L;

	public ConnectorException(String message, Throwable cause) {
		super(message, cause);
	}
}
