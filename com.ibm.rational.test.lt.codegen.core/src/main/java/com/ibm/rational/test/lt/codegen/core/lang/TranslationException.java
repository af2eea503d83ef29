package com.ibm.rational.test.lt.codegen.core.lang;

import com.ibm.rational.test.lt.codegen.core.CodegenException;

/**
 * Failure to translate a model element; every constructor hands its arguments to
 * CodegenException.
 */
public class TranslationException extends CodegenException {

	public TranslationException(String message) {
		super(message);
	}

	public TranslationException(String message, Throwable cause) {
		super(message, cause);
	}

	public TranslationException(Throwable cause) {
		super(cause);
	}
}
