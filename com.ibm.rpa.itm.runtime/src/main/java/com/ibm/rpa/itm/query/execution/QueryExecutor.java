/*
 * Submits ITM queries to an Executor and wraps each returned IFuture in a QueryFuture, which
 * rethrows the Executor's TimeoutException and ExecutionException as QueryTimeoutException and
 * QueryExecutionException. invoke builds a QueryTask and submits it once. invokeAndWait adds a
 * bounded wait and cancels the query whenever no result came back. invokeRepeatedly submits a
 * caller-made task with a delay and maps failures the same way for the caller's listener. All of
 * them share one Executor, which cancel cancels and then drops.
 */
package com.ibm.rpa.itm.query.execution;

import com.ibm.rpa.itm.api.GeneralFailureException;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.controller.IITMServerInfo;
import com.ibm.rpa.itm.query.CTGetQuery;
import com.ibm.rpa.itm.query.result.IQueryResult;
import com.ibm.rpa.itm.util.concurrent.CancelledException;
import com.ibm.rpa.itm.util.concurrent.ExceptionListener;
import com.ibm.rpa.itm.util.concurrent.ExecutionException;
import com.ibm.rpa.itm.util.concurrent.Executor;
import com.ibm.rpa.itm.util.concurrent.IFuture;
import com.ibm.rpa.itm.util.concurrent.ITask;
import com.ibm.rpa.itm.util.concurrent.TimeoutException;

public class QueryExecutor
{
    private Executor _executor;

    public QueryExecutor()
    {
        this(new Executor());
    }

    public QueryExecutor(Executor executor)
    {
        _executor = executor;
    }

    /**
     * Synchronized so concurrent cancels, including the one from finalize, do the null check and
     * the reset together; a second call skips the Executor.
     */
    public synchronized void cancel()
    {
        if (_executor != null)
        {
            _executor.cancel();
        }
        _executor = null;
    }

    /**
     * Cancels the Executor when this object is collected, so an abandoned executor is still
     * cancelled; super.finalize runs even if cancel throws.
     */
    protected void finalize() throws Throwable
    {
        try
        {
            cancel();
        } finally
        {
            super.finalize();
        }
    }

    public IQueryResult invokeAndWait(CTGetQuery query, IITMServerInfo serverInfo, long timeout, NoServerDataListener noDataListener) throws QueryTimeoutException, QueryExecutionException, InterruptedException
    {
        IQueryFuture future = invoke(query, serverInfo, noDataListener);
        IQueryResult result = null;
        boolean resultObtained = false;
        try
        {
            result = future.get(timeout);
            resultObtained = true;
        } catch (CancelledException e)
        {
            //nothing to do, result is still null
        } finally
        {
            // Timeout, execution failure, interruption and cancellation all leave resultObtained
            // false, so the query is cancelled before the exception propagates or null is
            // returned.
            if (!resultObtained)
            {
                future.cancel();
            }
        }
        return result;
    }

    public IQueryFuture invokeRepeatedly(QueryTask task, long timeout, long delay, final ExceptionListener exListener)
    {
        ExceptionListener wrapperListener = new ExceptionListener()
        {
            public void notifyException(Throwable t)
            {
                // ExecutionException becomes QueryExecutionException carrying the task's own
                // cause, and TimeoutException becomes QueryTimeoutException, as in
                // QueryFuture.get; any other Throwable reaches exListener unchanged.
                Throwable mappedThrowable = t;
                if (t instanceof ExecutionException)
                {
                    mappedThrowable = new QueryExecutionException(t.getCause());
                } else if (t instanceof TimeoutException)
                {
                    mappedThrowable = new QueryTimeoutException(t);
                }
                exListener.notifyException(mappedThrowable);
            }
        };
        IFuture future = _executor.invokeRepeatedly(task, timeout, delay, wrapperListener);
        return new QueryFuture(future);
    }

    public IQueryFuture invoke(CTGetQuery query, IITMServerInfo serverInfo, NoServerDataListener noDataListener)
    {
        ITask task = new QueryTask(query, serverInfo, noDataListener);
        IFuture future = _executor.invoke(task);
        return new QueryFuture(future);
    }

    /**
     * Adapter over an IFuture that translates its exceptions; the value is cast to IQueryResult,
     * which holds for QueryTask results.
     */
    private class QueryFuture implements IQueryFuture
    {
        private IFuture _future;

        public QueryFuture(IFuture future)
        {
            _future = future;
        }

        /**
         * Synchronized, so while one get is waiting, other get calls on this future block.
         */
        public synchronized IQueryResult get(long timeout) throws QueryTimeoutException, CancelledException, InterruptedException, QueryExecutionException
        {
            try
            {
                return (IQueryResult) _future.get(timeout);
            } catch (TimeoutException e)
            {
                throw new QueryTimeoutException(e);
            } catch (ExecutionException e)
            {
                throw new QueryExecutionException(e.getCause());
            }
        }

        public synchronized IQueryResult get() throws CancelledException, InterruptedException, QueryExecutionException
        {
            try
            {
                // Waits with a timeout of 0; since this signature declares no
                // QueryTimeoutException, one raised anyway is rethrown as GeneralFailureException.
                return get(0);
            } catch (QueryTimeoutException e)
            {
                throw new GeneralFailureException(e);
            }
        }

        public void cancel()
        {
            _future.cancel();
        }
    }
}
