package com.ibm.rpa.itm.adapter;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.itm.descriptortree.ITMObjectNode;
import com.ibm.rpa.itm.descriptortree.ITMSpecialAttribute;
import com.ibm.rpa.itm.descriptortree.ITMSpecialAttributesNode;
import com.ibm.rpa.itm.metadata.IITMAttributeMetadata;
import com.ibm.rpa.itm.metadata.IITMObjectMetadata;
import com.ibm.rpa.itm.query.result.IAttributeResult;
import com.ibm.rpa.itm.query.result.IQueryResult;
import com.ibm.rpa.itm.query.result.IRowResult;
import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;
import com.ibm.rpa.itm.util.IDGenerator;
import com.ibm.rpa.logging.RPALogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Adapts special attributes to metric instances. Special attributes are used to give the user
 * information about the class/component when browsing folders and the node it belongs to.
 * 
 */
public class SpecialAttributesAdapterImpl implements ISpecialAttributesAdapter
{
    public static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.itm.adapter"); //$NON-NLS-1$

    /** The singleton instance */
    private static SpecialAttributesAdapterImpl _instance;

    //----------------------------------------------------------------------
    // Constructor(s) & Get singleton method
    //----------------------------------------------------------------------

    /**
     * Constructor made private because can only instantiate via {@link #getInstance()}.
     * 
     */
    private SpecialAttributesAdapterImpl()
    {
    }

    /**
     * Gets the singleton instance.
     * 
     * @return the singleton instance
     */
    public static synchronized SpecialAttributesAdapterImpl getInstance()
    {
        // Created lazily; synchronized so concurrent first calls share one instance.
        if (_instance == null)
        {
            _instance = new SpecialAttributesAdapterImpl();
        }

        return _instance;
    }

    //----------------------------------------------------------------------
    // Interface method(s)
    //----------------------------------------------------------------------

    /**
     * @see com.ibm.rpa.itm.adapter.ISpecialAttributesAdapter#adapt(com.ibm.rpa.itm.query.result.IQueryResult,
     *      com.ibm.rpa.itm.descriptortree.ITMObjectNode)
     */
    public Set adapt(IQueryResult result, ITMObjectNode parentNode) throws AdapterException
    {
        Set nodes = new HashSet();

        for (Iterator it = result.getRows().iterator(); it.hasNext();)
        {
            IRowResult row = (IRowResult) it.next();
            adaptRow(row, nodes, parentNode);
        }

        // The returned set is read-only. An empty result gives an empty set.
        return Collections.unmodifiableSet(nodes);
    }

    /**
     * Adapts a row into a special attributes node.
     * 
     * @param row
     * @param nodes
     * @param parentNode
     * @throws AdapterException
     */
    private void adaptRow(IRowResult row, Set nodes, ITMObjectNode parentNode)
            throws AdapterException
    {
        // look up the special attributes from the metadata
        Set specialMetadata = ((IITMObjectMetadata) parentNode.getMetadata()).getSpecialAttributes();

        // build a special attribute entry for each attribute
        ITMSpecialAttribute[] specialAttribArr = new ITMSpecialAttribute[specialMetadata.size()];

        // build the node name
        StringBuffer nodeName = new StringBuffer("");

        // create special attribute entries for each special attribute
        int i = 0;
        // Array entries and name parts follow the metadata set's iteration order, with index i
        // matching that order. An empty set gives a zero-length array and an empty name.
        for (Iterator it = specialMetadata.iterator(); it.hasNext(); i++)
        {
            IITMAttributeMetadata attribMetadata = (IITMAttributeMetadata) it.next();

            // resolve the special attribute from the query result
            IAttributeResult attrib = this.getAttributeResult(row, attribMetadata);

            // attrib is non-null here because getAttributeResult throws instead of returning null.
            // The label uses the raw name, e.g. "Node=host1, Class=A".
            specialAttribArr[i] = new ITMSpecialAttribute(attribMetadata, attrib.getValue());

            // adapt the name and value, first will not have comma prefix
            appendName(nodeName, attribMetadata.getRawName(), attrib.getValue(), (i != 0));
        }

        // IDGenerator.next() is called once per row, even for rows with identical values.
        ITMSpecialAttributesNode node = new ITMSpecialAttributesNode(IDGenerator.next(), parentNode,
                nodeName.toString(), specialAttribArr);

        nodes.add(node);
    }

    /**
     * Append name and value to the StringBuffer.
     * 
     * @param nodeName
     * @param name
     * @param value
     * @param addCommaPrefix
     */
    private void appendName(StringBuffer nodeName, String name, String value, boolean addCommaPrefix)
    {

        // Only the first entry lacks the ", " prefix.
        if (addCommaPrefix)
        {
            nodeName.append(", "); //$NON-NLS-1$
        }
        nodeName.append(name);
        nodeName.append("="); //$NON-NLS-1$
        nodeName.append(value);
    }

    /**
     * Gets the required attribute result for the specialAttribute.
     * 
     * @param row
     * @param attribMetadata
     * @return the required attribute result for the specialAttribute
     * @throws AdapterException
     */
    private IAttributeResult getAttributeResult(IRowResult row, IITMAttributeMetadata attribMetadata)
            throws AdapterException
    {
        // Looked up by getName(), while the node label uses getRawName().
        IAttributeResult attrib = row.getAttributeResult(attribMetadata.getName());
        if (attrib == null)
        {
            // Logs, then throws, which fails the whole adapt call and discards any nodes already
            // built.
            _logger
                    .logReport(
                            (short) 30,
                            "IWAY0199W", OsgiStringUtil.getFormattedString(RPAITMInternalMessages.adapterWarnMissingAttribute, new String[]
                                    { attribMetadata.getName(), row.toString() }), "LOG");
            throw new AdapterException(new StringBuffer(
                    "Unable to look up attribute ").append(attribMetadata.getName()).append(
                    " in query result: ").append(row.toString()).toString());

        }

        return attrib;
    }
}
