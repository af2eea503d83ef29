/*
 * A checked exception with the four standard Exception constructors, which the connection factory
 * interface declares among its thrown exceptions.
 */
package com.ibm.rpa.rm.netweaver.runtime.impl;

public class NoNetweaverJarFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoNetweaverJarFileException() {
		super();
	}

	public NoNetweaverJarFileException(String message) {
		super(message);
	}

	public NoNetweaverJarFileException(Throwable cause) {
		super(cause);
	}

	public NoNetweaverJarFileException(String message, Throwable cause) {
		super(message, cause);
	}

}
