package com.ibm.rpa.rm.oracledb.runtime.impl;

import java.sql.SQLException;

/**
 * The database named in the connection is not known to the listener. This is checked and is not an
 * SQLException, so callers can catch it apart from other SQL errors.
 */
public class NoSuchDatabaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public NoSuchDatabaseException(SQLException cause) {
        super(cause);
    }
}
