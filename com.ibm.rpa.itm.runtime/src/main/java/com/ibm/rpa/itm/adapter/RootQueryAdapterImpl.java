package com.ibm.rpa.itm.adapter;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.metadata.IITMProductMetadata;
import com.ibm.rpa.itm.metadata.ITMMetadataDB;
import com.ibm.rpa.itm.query.result.IAttributeResult;
import com.ibm.rpa.itm.query.result.IQueryResult;
import com.ibm.rpa.itm.query.result.IRowResult;
import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;
import com.ibm.rpa.logging.RPALogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Adapts source query results to destination objects. Note that all records are currently adapted.
 * It will be the responsibility of the consumer to filter appropriately.
 * 
 */
public class RootQueryAdapterImpl implements IRootQueryAdapter
{
    /** The RPA logger associated with this class */
    public static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.itm.adapter"); //$NON-NLS-1$

    /** The singleton instance */
    private static RootQueryAdapterImpl _instance;

    /** Fields to look up in the query result */
    private static final String PRODUCT = "Product"; //$NON-NLS-1$

    /**
     * These names are looked up exactly as written in each result row.
     */
    private static final String NAME = "Name"; //$NON-NLS-1$

    private static final String MANAGING_SYSTEM = "Managing_System"; //$NON-NLS-1$

    private static final String STATUS = "Status"; //$NON-NLS-1$

    private static final String VERSION = "Version"; //$NON-NLS-1$

    private static final String HOST_ADDRESS = "Host_Address"; //$NON-NLS-1$

    //----------------------------------------------------------------------
    // Constructor(s) & Get singleton method
    //----------------------------------------------------------------------

    /**
     * Constructor made private because can only instantiate via {@link #getInstance()}.
     * 
     */
    private RootQueryAdapterImpl()
    {
    }

    /**
     * Gets the singleton instance.
     * 
     * @return the singleton instance
     */
    public static synchronized RootQueryAdapterImpl getInstance()
    {
        // Created lazily; synchronized so concurrent first calls share one instance.
        if (_instance == null)
        {
            _instance = new RootQueryAdapterImpl();
        }

        return _instance;
    }

    //----------------------------------------------------------------------
    // Interface method(s)
    //----------------------------------------------------------------------

    /**
     * @see com.ibm.rpa.itm.adapter.IRootQueryAdapter#adapt(com.ibm.rpa.itm.query.result.IQueryResult)
     */
    public IITMAgentInfo[] adapt(IQueryResult result) throws AdapterException
    {
        // The HashSet drops rows whose agent info equals an earlier one. The array can therefore
        // be shorter than the row count, and its order is not the row order.
        Set itmAgentInfos = new HashSet();

        for (Iterator it = result.getRows().iterator(); it.hasNext();)
        {
            IRowResult row = (IRowResult) it.next();
            adaptRow(row, itmAgentInfos);
        }

        IITMAgentInfo[] adaptedResult = new IITMAgentInfo[itmAgentInfos.size()];
        // Zero rows give an empty array, not null.
        return (IITMAgentInfo[]) itmAgentInfos.toArray(adaptedResult);
    }

    /**
     * Adapts the specified row.
     * 
     * @param row
     *            the row to be transformed
     * @param itmAgentInfos
     *            the Set of adapted ITMAgentInfo structures
     * 
     * @throws AdapterException
     *             thrown if missing attribute
     */
    private void adaptRow(IRowResult row, Set itmAgentInfos) throws AdapterException
    {
        // get all the attribute values from the row, if an attribute is null throw an exception
        String productVal = getAttributeValue(row, PRODUCT);
        // All six attributes are required. The first missing one throws and discards every row
        // already adapted in this call.
        String nameVal = getAttributeValue(row, NAME);
        String managingSystemVal = getAttributeValue(row, MANAGING_SYSTEM);
        String statusVal = getAttributeValue(row, STATUS);
        String versionVal = getAttributeValue(row, VERSION);
        String hostAddressVal = getAttributeValue(row, HOST_ADDRESS);

        // get the product metadata to see if the product is configured
        IITMProductMetadata product = ITMMetadataDB.getInstance().getProduct(productVal);
        // Configured means only that the metadata database has an entry for this product value.
        boolean isConfigured = (product != null);
        String description;
        if (isConfigured)
        {
            description = product.getDescription();
        }
        else
        {
            // no product metadata, so no description
            description = "";
        }

        // create & add the object
        IITMAgentInfo newInfo = new ITMAgentInfoImpl(nameVal, managingSystemVal, statusVal,
                productVal, versionVal, hostAddressVal, isConfigured, description);

        // An agent equal to one already in the set is ignored silently.
        itmAgentInfos.add(newInfo);
    }

    /**
     * Gets the value of the attribute or throws an exception if the attribute is missing.
     * 
     * @param row
     *            the row
     * @param attributeName
     *            the attribute name
     * 
     * @return the value
     * 
     * @throws AdapterException
     *             thrown if the attribute is missing
     */
    private String getAttributeValue(IRowResult row, String attributeName) throws AdapterException
    {
        IAttributeResult attrib = row.getAttributeResult(attributeName);

        if (attrib == null)
        {
            // The warning is logged before throwing, so the failure appears in both the log and
            // the exception.
            _logger
                    .logReport(
                            (short) 30,
                            "IWAY0199W", OsgiStringUtil.getFormattedString(RPAITMInternalMessages.adapterWarnMissingAttribute, new String[]
                                    { attributeName, row.toString() }), "LOG");
            throw new AdapterException(new StringBuffer(
                    "Unable to adapt result because ").append(attributeName).append(
                    " attribute is missing from query result: ").append(row.toString()).toString());
        }

        // Only a missing attribute is rejected; a present attribute's value is returned as is.
        return attrib.getValue();
    }
}
