package com.ibm.rational.test.lt.codegen.core;

/**
 * Base of the code generation failures; every constructor hands its arguments to Exception.
 */
public class CodegenException extends Exception {

	public CodegenException(String message) {
		super(message);
	}

	public CodegenException(String message, Throwable cause) {
		super(message, cause);
	}

	public CodegenException(Throwable cause) {
		super(cause);
	}
}
