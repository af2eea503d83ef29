package com.ibm.rpa.itm.util.communication;

/**
 * A SoapCallException thrown when the ITM server refuses the user ID and
 * password sent with the SOAP call.
 * 
 */
public class AuthenticationException extends SoapCallException {

	private static final long serialVersionUID = 7708254930516294862L;

	/**
	 * Creates an AuthenticationException with the specified message.
	 * 
	 * @param message message for this exception
	 */
	public AuthenticationException(String message) {
		super(message);
	}
}
