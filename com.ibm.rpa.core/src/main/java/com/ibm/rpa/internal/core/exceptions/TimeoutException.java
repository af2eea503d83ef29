package com.ibm.rpa.internal.core.exceptions;

/**
* Thrown when an operation times out.
*/

public class TimeoutException extends Exception {

	private static final long serialVersionUID = -3687875998632095144L;
	
  /**
   * Creates a TimeoutException.
   */
  public TimeoutException() { 
    // No message or cause, so getMessage() returns null.
    super();
  }
  
  /**
   * Creates a TimeoutException wrapping the given <code>Throwable</code> object.
   * 
   * @param throwable enclosed throwable
   */
  public TimeoutException(Throwable throwable) { 
    // The cause is kept, and the message becomes the cause's toString().
    super(throwable);
  }
  
}
