package com.ibm.rpa.rm.db2.runtime.impl;

import java.sql.SQLException;

/**
 * Raised when the database named in the connection settings is missing, or no name was given.
 */
public class NoSuchDatabaseException extends Exception {
	private static final long serialVersionUID = 2818630713371541735L;

	public NoSuchDatabaseException() {
		super();
	}

	/**
	 * @param e the connection failure DB2 reported for the missing database
	 */
	public NoSuchDatabaseException(SQLException e) {
		super(e);
	}
}
