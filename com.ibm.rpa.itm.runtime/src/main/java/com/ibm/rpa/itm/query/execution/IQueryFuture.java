/*
 * Handle for one submitted query: callers block on get, with or without a millisecond limit, until
 * its result arrives, or cancel it.
 */
package com.ibm.rpa.itm.query.execution;

import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.query.result.IQueryResult;
import com.ibm.rpa.itm.util.concurrent.CancelledException;

public interface IQueryFuture
{
    IQueryResult get() throws CancelledException, InterruptedException, QueryExecutionException;
    IQueryResult get(long millis) throws QueryTimeoutException, CancelledException, InterruptedException, QueryExecutionException;
    void cancel();
}
