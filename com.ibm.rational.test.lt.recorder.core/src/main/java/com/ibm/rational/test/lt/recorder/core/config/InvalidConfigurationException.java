package com.ibm.rational.test.lt.recorder.core.config;

/**
 * A configuration document holds an element or child that its reader does not accept.
 */
public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = -1757413950393815290L;

	public InvalidConfigurationException() {
		super();
	}

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
