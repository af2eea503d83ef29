package com.ibm.rational.test.lt.codegen.core.storage;

import com.ibm.rational.test.lt.codegen.core.CodegenException;

/**
 * Failure to write generated code to its storage; every constructor hands its arguments to
 * CodegenException.
 */
public class StorageException extends CodegenException {

	public StorageException(String message) {
		super(message);
	}

	public StorageException(String message, Throwable cause) {
		super(message, cause);
	}

	public StorageException(Throwable cause) {
		super(cause);
	}
}
