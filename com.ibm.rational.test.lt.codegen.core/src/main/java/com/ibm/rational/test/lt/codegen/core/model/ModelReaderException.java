/*
 * Base failure for reading a model, a CodegenException that carries a message, a cause, or both.
 */
package com.ibm.rational.test.lt.codegen.core.model;

import com.ibm.rational.test.lt.codegen.core.CodegenException;

public class ModelReaderException extends CodegenException {
	     
	/**
	 * @param message
	 */
	public ModelReaderException(String message) {
		super(message);
	}
	/**
	 * @param message
	 * @param cause
	 */
	public ModelReaderException(String message, Throwable cause) {
		super(message, cause);
	}
	/**
	 * @param cause
	 */
	public ModelReaderException(Throwable cause) {
		super(cause);
	}

}
