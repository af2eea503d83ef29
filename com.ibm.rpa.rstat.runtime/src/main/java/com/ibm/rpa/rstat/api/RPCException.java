package com.ibm.rpa.rstat.api;

/**
 * Raised when an RPC server rejects a call or answers with a status other than SUCCESS, or when
 * the portmapper knows no port for the program. Kept apart from IOException, which callers catch
 * first for transport failures.
 */
public class RPCException extends Exception {

	private static final long serialVersionUID = 1L;

	public RPCException(String message) {
		super(message);
	}
}
