package com.ibm.rpa.itm.adapter;

import com.ibm.rpa.itm.query.result.IQueryResult;

import java.util.Map;

/**
 * Adapter that converts ITM data to XML.
 * 
 */
public interface IDataToXMLAdapter
{
    /**
     * Returns the result's rows as encoded XML observation bytes.
     */
    public byte[] adapt(IQueryResult result, Map attributesMap, String timestampName)
            throws AdapterException;
}
