/*
 * Runs one query against one ITM server. invokeTask sends the query string over SOAP, parses the
 * reply into a QueryResultImpl and reports results without rows to the optional listener. cancel
 * cancels the current SOAP call, and the next invokeTask builds a fresh call, so one task can be
 * run again after a cancel.
 */
package com.ibm.rpa.itm.query.execution;

import com.ibm.rpa.itm.controller.IITMServerInfo;
import com.ibm.rpa.itm.query.CTGetQuery;
import com.ibm.rpa.itm.query.result.IQueryResult;
import com.ibm.rpa.itm.query.result.QueryResultImpl;
import com.ibm.rpa.itm.util.communication.ISoapCall;
import com.ibm.rpa.itm.util.communication.SoapCallFactory;
import com.ibm.rpa.itm.util.concurrent.ITask;

public class QueryTask implements ITask
{
    /**
     * Replaced by a new call whenever the current one has been cancelled.
     */
    private ISoapCall _soapCall;
    private CTGetQuery _query;
    private IITMServerInfo _serverInfo;
    private NoServerDataListener _noDataListener;

    public QueryTask(CTGetQuery query, IITMServerInfo serverInfo, NoServerDataListener noDataListener)
    {
        _query = query;
        _serverInfo = serverInfo;
        _soapCall = SoapCallFactory.getInstance().createSOAPCall(_serverInfo.getProxyHost(), _serverInfo.getProxyPort(), _serverInfo.getHostname(), _serverInfo.getPort(), _query.getQueryString(), _serverInfo.isUsingHTTPS());
        _noDataListener = noDataListener;
    }

    public Object invokeTask() throws Exception
    {
        // Only the check and swap hold the lock; the SOAP call runs outside it, so cancel, which
        // takes the same lock, is not blocked until the call finishes.
        synchronized (this)
        {
            if (_soapCall.isCancelled())
            {
                _soapCall = SoapCallFactory.getInstance().createSOAPCall(_serverInfo.getProxyHost(), _serverInfo.getProxyPort(), _serverInfo.getHostname(), _serverInfo.getPort(), _query.getQueryString(), _serverInfo.isUsingHTTPS());
            }
        }
        String resultStr = _soapCall.invokeSOAPCall();

        // A ParseException from a malformed reply propagates out of invokeTask.
        IQueryResult result = new QueryResultImpl(resultStr);

        if (result.getRows().size() == 0)
        {
            if (_noDataListener != null)
            {
                _noDataListener.notifyNoServerData(_query.getQueryString(), resultStr);
            }
        }
        return result;
    }

    public synchronized void cancel()
    {
        _soapCall.cancel();
    }

    public CTGetQuery getQuery()
    {
        return _query;
    }

    public IITMServerInfo getServerInfo()
    {
        return _serverInfo;
    }
}
