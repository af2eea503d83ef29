/*
 * Checked exception with the four standard Exception constructors, declared by the connection
 * factory's getConnection method.
 */
package com.ibm.rpa.rm.oracledb.runtime.impl;

public class NoOracledbJarFileException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Leaves both the message and the cause null.
     */
    public NoOracledbJarFileException() {}

    public NoOracledbJarFileException(String message) {
        super(message);
    }

    public NoOracledbJarFileException(Throwable cause) {
        super(cause);
    }

    public NoOracledbJarFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
