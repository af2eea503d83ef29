package com.ibm.rpa.statistical;

	/** 
	 * This exception class is used to represent exceptions thrown by the IRPAStatModelFacade
	 *
	 */
	public class ModelFacadeException extends Throwable {

	  /**
	   * This extends Throwable rather than Exception, so a catch of Exception does not catch it;
	   * callers must catch it by name or as Throwable. The fixed version ID keeps its serialized
	   * form stable.
	   */
	  private static final long serialVersionUID = 1L;
	
	
	  /** 
	   * Constructs a new exception with no detail message.
	   */
	  public ModelFacadeException() {
	    super();
	  }
	
	  /** 
	   * Constructs a new exception with the specified detail message. 
	   */
	  public ModelFacadeException(String message) {
	    super(message);
	  }
	
	  /** 
	   * Constructs a new exception with the specified cause and a detail message of (cause==null ? null : cause.toString()) (which typically contains the class and detail message of cause). 
	   * This constructor is useful for exceptions that are little more than wrappers for other throwables. 
	   * 
	   * @param cause  the throwable that caused this exception to get thrown.  
	   */
	  public ModelFacadeException(Throwable cause) {
		super(cause);
	  }
	  
	
	  /** 
	   * Constructs a new exception with the specified detail message and cause. 
	   * 
	   * @param message  the detail message.  
	   * @param cause  the throwable that caused this exception to get thrown.  
	   */
	  public ModelFacadeException(String message, Throwable cause) {
		super(message, cause);
	  }
	}
