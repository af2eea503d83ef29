package com.ibm.rpa.itm.adapter;

import com.ibm.rpa.itm.descriptortree.IDescriptorNode;

/**
 * Adapter that converts {@link IDescriptorNode} to XML.
 * 
 */
public interface IDescriptorNodeAdapter
{
    /**
     * Returns the node as encoded XML bytes; possibly empty.
     */
    public byte[] adapt(IDescriptorNode node) throws AdapterException;
}
