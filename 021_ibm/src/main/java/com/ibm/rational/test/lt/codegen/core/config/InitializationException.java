package com.ibm.rational.test.lt.codegen.core.config;

import com.ibm.rational.test.lt.codegen.core.CodegenException;

/**
 * Code generation failure of the configuration; every constructor hands its arguments to
 * CodegenException.
 */
public class InitializationException extends CodegenException {

	public InitializationException(String message) {
		super(message);
	}

	public InitializationException(String message, Throwable cause) {
		super(message, cause);
	}

	public InitializationException(Throwable cause) {
		super(cause);
	}
}
