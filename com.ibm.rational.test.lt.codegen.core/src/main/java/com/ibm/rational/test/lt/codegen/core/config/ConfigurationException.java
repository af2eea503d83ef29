package com.ibm.rational.test.lt.codegen.core.config;

import com.ibm.rational.test.lt.codegen.core.CodegenException;

/**
 * Code generation failure of the configuration; every constructor hands its arguments to
 * CodegenException.
 */
public class ConfigurationException extends CodegenException {

	public ConfigurationException(String message) {
		super(message);
	}

	public ConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfigurationException(Throwable cause) {
		super(cause);
	}
}
