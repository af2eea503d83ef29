package com.ibm.rpa.internal.core.exceptions;

/**
* Thrown when there is no data available.
*/
public class NoDataException extends Exception {

	private static final long serialVersionUID = 4675601117772911668L;
	
	/**
   * Creates a NoDataException with the description explaining where no data was found.
   */
  public NoDataException(String reason) { 
    // The reason becomes the message returned by getMessage().
    super(reason);
  }
	
}
