package com.ibm.rational.test.lt.codegen.core.config;

/**
 * Failure to set up a code generation component; every constructor hands its arguments to
 * ConfigurationException.
 */
public class InitializationException extends ConfigurationException {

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
