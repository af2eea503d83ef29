/*
 * Raised by WeblogicClient when no connection factory extension can be found or created; a
 * CoreException from creation becomes the cause.
 */
package com.ibm.rpa.rm.weblogic.runtime.impl;

public class NoWebLogicJarFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoWebLogicJarFileException() {
		super();
	}

	public NoWebLogicJarFileException(String message) {
		super(message);
	}

	public NoWebLogicJarFileException(Throwable cause) {
		super(cause);
	}

	public NoWebLogicJarFileException(String message, Throwable cause) {
		super(message, cause);
	}

}
