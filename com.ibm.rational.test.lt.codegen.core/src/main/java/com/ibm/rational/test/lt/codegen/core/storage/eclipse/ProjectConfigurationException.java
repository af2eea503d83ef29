package com.ibm.rational.test.lt.codegen.core.storage.eclipse;

import com.ibm.rational.test.lt.codegen.core.CodegenException;

/**
 * Failure to configure the test project; every constructor hands its arguments to
 * CodegenException.
 */
public class ProjectConfigurationException extends CodegenException {

	public ProjectConfigurationException(String message) {
		super(message);
	}

	public ProjectConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ProjectConfigurationException(Throwable cause) {
		super(cause);
	}
}
