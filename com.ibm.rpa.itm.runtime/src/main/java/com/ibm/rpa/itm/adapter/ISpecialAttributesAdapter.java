package com.ibm.rpa.itm.adapter;

import com.ibm.rpa.itm.descriptortree.ITMObjectNode;
import com.ibm.rpa.itm.query.result.IQueryResult;

import java.util.Set;

/**
 * Adapter that converts special attributes to IDescriptorNodes.
 * 
 */
public interface ISpecialAttributesAdapter
{
    /**
     * Returns the special attributes nodes built from the result's rows.
     */
    public Set adapt(IQueryResult result, ITMObjectNode parentNode) throws AdapterException;
}
