package com.ibm.rpa.itm.query.result;

import java.util.List;

/**
 * The result of a query executed using an underlying Executor.
 */
public interface IQueryResult
{
    /**
     * Get the result of the query as XML. This may be useful if further 
     * parsing is required on the resultant data.
     */
    String getXMLQueryResult();

    /**
     * Get a List of rows.  Each row is a distinct entity that is represented as
     * a number of key/value encoded attributes.
     *
     * @return a List of IRowResult
     */
    List getRows();
}
