package com.ibm.rational.test.lt.recorder.core.extensibility;

/**
 * Failure during initialization time of a recording component.
 * Reported to the origin recording component owning the failing component.
 * 
 */
public class DelegateInitializeException extends Exception {
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds that leave the
	 * fields unchanged.
	 */
	private static final long serialVersionUID = -4045662836136530198L;
	
	public DelegateInitializeException() {
		super();
	}
	
	public DelegateInitializeException(String message, Throwable cause) {
		super(message, cause);
	}

	public DelegateInitializeException(String message) {
		super(message);
	}

	public DelegateInitializeException(Throwable cause) {
		super(cause);
	}
}
