package com.ibm.rpa.itm.api;

import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;

/**
 * This exception indicates that a query could not be built or failed while
 * it was executed on the host.
 * <p>
 * The underlying failure (for example an
 * {@link com.ibm.rpa.itm.util.communication.AuthenticationException}) is
 * available from {@link #getCause()}.
 */
public class QueryExecutionException extends Exception {

	private static final long serialVersionUID = -2719305829164476123L;

	/**
	 * @param cause the failure raised while the query was executed
	 */
	public QueryExecutionException(final Throwable cause) {
		super(RPAITMInternalMessages.appQueryFailureError, cause);
	}
}
