package com.ibm.rpa.itm.util.communication;

/**
 * An exception that is thrown whenever a SOAP call fails.  The SOAP response from the ITM
 * server is included when one was received.
 * 
 */
public class SoapCallException extends Exception {
	
	/**
	 * Fixed value, so serialized forms stay compatible while it is unchanged.
	 */
	private static final long serialVersionUID = -4948360073267162762L;

	/**
	 * Creates a SoapCallException.
	 */
	public SoapCallException() {
		super();
	}
	
	/**
	 * Creates a SoapCallException with the specified message.
	 * 
	 * @param message message for this exception
	 */
	public SoapCallException(String message) {
		super(message);
	}

	/**
	 * Creates a SoapCallException
	 * @param message
	 * @param cause
	 */
	public SoapCallException(String message, Throwable cause) {
		// Keeps the cause so the underlying failure stays in the stack trace.
		super(message, cause);
	}
	
	/**
	 * Creates a SoapCallException
	 * @param cause
	 */
	public SoapCallException(Throwable cause) {
		super(cause);
	}
}
