package com.ibm.rpa.itm.api;

import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;

/**
 * This exception indicates some general failure occurred, potentially
 * at a level below the interface presented by the {@link IITMQueryClient}
 * subinterfaces.
 * <p>
 * The cause of the failure is described in the message returned from 
 * {@link #getMessage()}, and by {@link #getCause()}
 * (where possible)
 */
public class GeneralFailureException extends RuntimeException {

    /**
	 * generated serialVersionUID
	 */
	private static final long serialVersionUID = 3133504552648590116L;

	/**
	 * Creates a new exception with a default message explaining that a 
	 * general failure occurred.
	 */
	public GeneralFailureException() {
    	// With no arguments the exception still carries a message, so callers that print
    	// getMessage() never get null.
    	super(RPAITMInternalMessages.appGeneralFailureError);
    }
    
    /**
     * @param message the message describing the cause of this exception
     */
    public GeneralFailureException(final String message) {
		super(message);
	}

	/**
	 * @param message the message describing the cause of this exception
	 * @param cause the underlying cause of the exception
	 */
	public GeneralFailureException(final String message, final Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * @param cause the underlying cause of the exception
	 */
	public GeneralFailureException(final Throwable cause) {
	    // Delegating here keeps the default message. RuntimeException(Throwable) would instead use
	    // the cause's toString() as the message.
	    this(RPAITMInternalMessages.appGeneralFailureError, cause);
    }
}
