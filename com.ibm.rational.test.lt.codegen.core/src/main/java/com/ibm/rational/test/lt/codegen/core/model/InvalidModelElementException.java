/*
 * Signals a model element that is not valid, as a kind of ModelReaderException, so handlers of
 * model-reading failures catch it too.
 */
package com.ibm.rational.test.lt.codegen.core.model;

public class InvalidModelElementException extends ModelReaderException {

	public InvalidModelElementException(String message) {
		super(message);
	}

	public InvalidModelElementException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidModelElementException(Throwable cause) {
		super(cause);
	}

}
