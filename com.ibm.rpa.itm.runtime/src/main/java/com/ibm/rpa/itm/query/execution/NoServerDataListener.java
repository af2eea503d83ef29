/*
 * Callback receiving the query text and raw reply for row-less results.
 */
package com.ibm.rpa.itm.query.execution;

public interface NoServerDataListener
{
    void notifyNoServerData(String queryString, String soapResult);
}
