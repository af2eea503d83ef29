package com.ibm.rpa.itm.query.result;

import java.util.List;

/**
 * Represents a row of information that is retrieved from executing a query on
 * a particular managed resource.  The information is represented as key/value pairs.
 * The key and its associated value are further encapsulated by an IAttributeResult. 
 */
public interface IRowResult
{
    /**
     * Get an attribute based on its name.
     */
    IAttributeResult getAttributeResult(String name);

    /**
     * Get all AttributeResult's in this row.
     */
    List getAttributeResults();

    /**
     * Get a reference to the parent IQueryResult.
     */
    IQueryResult getEnclosingQueryResult();
}
