package com.ibm.rpa.itm.adapter;

import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.query.result.IQueryResult;

/**
 * Results from a query for the data provider in the root folder.
 * 
 */
public interface IRootQueryAdapter
{
    /**
     * Returns one agent info per distinct row of the result.
     */
    IITMAgentInfo[] adapt(IQueryResult result) throws AdapterException;
}
