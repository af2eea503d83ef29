/*
 * Unchecked exception that wraps another exception as its cause, needing no throws declaration.
 */
package com.ibm.rpa.rm.oracledb.runtime.impl;

public class InvalidOracledbDriverException extends RuntimeException {

    private static final long serialVersionUID = -4525242913467285864L;

    public InvalidOracledbDriverException(Exception e) {
        super(e);
    }
}
