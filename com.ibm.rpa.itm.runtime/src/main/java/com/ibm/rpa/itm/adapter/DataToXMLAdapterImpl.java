package com.ibm.rpa.itm.adapter;

import com.ibm.rpa.internal.core.util.ArrayPrinter;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.itm.controller.StatsStoreWriter;
import com.ibm.rpa.itm.descriptortree.ITMAttributeNode;
import com.ibm.rpa.itm.metadata.IITMAttributeMetadata;
import com.ibm.rpa.itm.query.result.IAttributeResult;
import com.ibm.rpa.itm.query.result.IQueryResult;
import com.ibm.rpa.itm.query.result.IRowResult;
import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;
import com.ibm.rpa.itm.util.TimestampUtil;
import com.ibm.rpa.logging.RPALogger;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the adapter that converts ITM data to XML.
 * 
 */
public class DataToXMLAdapterImpl implements IDataToXMLAdapter
{
    /**
     * RPA logger instance
     */
    private static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.itm.adapter"); //$NON-NLS-1$

    /**
     * Character encoding to use for UTF-8
     */
    private static final String CHAR_ENCODING = "UTF-8"; //$NON-NLS-1$

    /**
     * Attribute name for the history timestamp.
     */
    private static final String HISTORY_TIMESTAMP = "Write_Time"; //$NON-NLS-1$

    /**
     * System property indicating that special attribute checking is to be turned on.
     */
    public static final String SPECIAL_ATTRIBUTES_CHECKING_PROPERTY = "com.ibm.rpa.itm.adapter.enforce_special_attributes";

    /**
     * Approximate length of each function row in the assembled metric function.
     */
    private static final int APPROX_ELT_LEN = 100;

    /**
     * Whether or not we are doing special attribute checking. Disabled by default.
     */
    private static final boolean _isSpecialAttributeChecking = System
            .getProperty(SPECIAL_ATTRIBUTES_CHECKING_PROPERTY) != null;

    /**
     * The singleton instance
     */
    private static DataToXMLAdapterImpl _instance;

    //----------------------------------------------------------------------
    // Constructor(s) & Get singleton method
    //----------------------------------------------------------------------

    /**
     * Constructor made private because can only instantiate via {@link #getInstance()}.
     * 
     */
    private DataToXMLAdapterImpl()
    {
    }

    /**
     * Gets the singleton instance.
     * 
     * @return the singleton instance
     */
    public static synchronized DataToXMLAdapterImpl getInstance()
    {
        // Created lazily; synchronized so concurrent first calls share one instance.
        if (_instance == null)
        {
            _instance = new DataToXMLAdapterImpl();
        }

        return _instance;
    }

    //----------------------------------------------------------------------
    // Interface method(s)
    //----------------------------------------------------------------------

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.adapter.IDataToXMLAdapter#adapt(com.ibm.rpa.itm.query.result.IQueryResult,
     *      java.util.Map, java.lang.String)
     */
    public byte[] adapt(IQueryResult result, Map attributesMap, String timestampName)
            throws AdapterException
    {
        // compute the optimum size of query result
        List rows = result.getRows();

        // rough approximation of the buffer size: rows times known attributes times element length
        int approxSize = rows.size() * attributesMap.keySet().size() * APPROX_ELT_LEN;
        // This is only an initial capacity and the buffer grows past it. For example, 3 rows and 4
        // known attributes give 3 * 4 * 100 = 1200 chars. Zero rows or an empty map give capacity
        // 0.
        StringBuffer buf = new StringBuffer(approxSize);

        // if there are multiple rows returned for a special attributes query, the special
        // attributes are not set up properly
        if (_isSpecialAttributeChecking && rows.size() > 1)
        {
            // The check runs before any row is adapted, so with the system property set, any
            // result of two or more rows fails as a whole. Empty and single-row results pass. The
            // flag is read once when the class loads, so setting the property later has no effect.
            throw new AdapterException(
                    new StringBuffer(
                            "The number of rows in the query result is greater than one. This indicates that the special attributes were not chosen appropriately. Query result: \n")
                            .append(result.toString()).toString());
        }

        // Rows are appended in list order. An exception in any row discards the whole output.
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            IRowResult row = (IRowResult) it.next();
            adaptRow(row, attributesMap, buf, timestampName);
        }

        try
        {
            // The output is a run of sibling elements with no enclosing root element. An empty
            // result gives a zero-length array.
            return buf.toString().getBytes(CHAR_ENCODING);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new AdapterException(e);
        }
    }

    /**
     * Adapts the specified row.
     * 
     * @param row
     *            the row
     * @param attributesMap
     *            the map of attributes
     * @param buf
     *            the buffer containing the adapted data
     * @param timestampName
     *            name of the timestamp field to use for this row
     * 
     * @throws AdapterException
     *             thrown in the case there is an adaption error
     */
    private void adaptRow(IRowResult row, Map attributesMap, StringBuffer buf, String timestampName)
            throws AdapterException
    {
        // store the timestamp for this row so it can be used for all
        // the attributes in the row
        IAttributeResult timeAttribute = getTimeAttribute(row, timestampName);
        // Every attribute in the row gets this one time. With no time attribute it is the current
        // time, so rows in one call can differ by a few milliseconds.
        String adaptedTimestamp = adaptTimestamp(timeAttribute);

        for (Iterator it = row.getAttributeResults().iterator(); it.hasNext();)
        {
            IAttributeResult attribResult = (IAttributeResult) it.next();

            String attribName = attribResult.getName();

            // ignore the timestamp attributes
            if (attribName.equals(HISTORY_TIMESTAMP) || attribName.equals(timestampName))
            {
                // Both timestamp attributes are skipped before the map lookup, so they never cause
                // the unknown-attribute failure.
                continue;
            }

            ITMAttributeNode attribNode = (ITMAttributeNode) attributesMap.get(attribResult
                    .getName());

            // An attribute missing from attributesMap logs a warning and aborts the whole adapt
            // call; it is not skipped.
            if (attribNode != null)
            {
                adaptAttribute(attribResult, attribNode, buf, adaptedTimestamp);
            }
            else
            {
                _logger
                        .logReport(
                                (short) 30,
                                "IWAY0197W",
                                OsgiStringUtil.getFormattedString(
                                        RPAITMInternalMessages.adapterWarnUnknownAttribute,
                                        new String[] { attribResult.getName(), row.toString() }),
                                "LOG");
                throw new AdapterException(new StringBuffer("Unknown attribute ").append(
                        attribResult.getName()).append(" in query result row: \n").append(
                        row.toString()).append("\nKnown attributes: ").append(
                        ArrayPrinter.toString(attributesMap.keySet().toArray())).toString());
            }
        }
    }

    /**
     * Gets the time attribute out of the row, preferring HISTORY_TIMESTAMP over the given
     * timestamp name.
     * 
     * @param row
     *            the row
     * @param timestampName
     *            name of the timestamp field to use for this row
     * @return the time attribute out of the row, or null if there is none
     */
    private IAttributeResult getTimeAttribute(IRowResult row, String timestampName)
    {
        IAttributeResult timeAttribute = null;
        // Write_Time wins when both attributes are present. The method returns null only when
        // neither exists.
        if ((timeAttribute = row.getAttributeResult(HISTORY_TIMESTAMP)) != null)
        {
            return timeAttribute;
        }
        else if ((timeAttribute = row.getAttributeResult(timestampName)) != null)
        {
            return timeAttribute;
        }
        return null;
    }

    /**
     * Adapt ITM timestamp format to a timestamp in milliseconds
     * 
     * @param timeAttribute
     *            time attribute from a ITM query
     * @return adapted timestamp
     */
    private String adaptTimestamp(IAttributeResult timeAttribute)
    {
        String retval = null;
        if (timeAttribute != null)
        {
            String timestamp = timeAttribute.getValue();
            Date date = TimestampUtil.convertFromITMFormat(timestamp);
            // The time is written as decimal milliseconds since the epoch.
            retval = Long.toString(date.getTime());
        }
        else
        {
            // put current timestamp milli-second if timestamp attribute is null
            retval = Long.toString(System.currentTimeMillis());
        }
        return retval;
    }

    /**
     * Adapts the specified attribute.
     * 
     * @param attribResult
     *            the attribute and its value
     * @param attribNode
     *            the ITM attribute
     * @param buf
     *            the current buffer containing the assembled XML for this metric function
     * @param timestamp
     *            the adapted timestamp of the row
     */
    private void adaptAttribute(IAttributeResult attribResult, ITMAttributeNode attribNode,
            StringBuffer buf, String timestamp)
    {
        // Emits one self-closing element per attribute. Only the value goes through escapeXml; the
        // tag and ID are written exactly as returned.
        buf.append('<');
        buf.append(attribNode.getObservationTag());
        buf.append(" "); //$NON-NLS-1$
        buf.append("memberDescriptor=\""); //$NON-NLS-1$
        buf.append(attribNode.getID());
        buf.append("\" time=\""); //$NON-NLS-1$
        buf.append(timestamp);
        buf.append("\" value=\""); //$NON-NLS-1$
        // Requires the attribute node's metadata to be an IITMAttributeMetadata.
        IITMAttributeMetadata metadata = (IITMAttributeMetadata) attribNode.getMetadata();
        // there is an enumerated mapping for string literals that must be transformed into numeric
        // values
        String value = metadata.getEnumMapping(attribResult.getValue());
        // pass through the value if there is no enum mapping
        value = value != null ? value : attribResult.getValue();
        // If both the mapping and the raw value are null, escapeXml returns null and StringBuffer
        // appends the text "null".
        buf.append(escapeXml(value));
        buf.append("\" />\n"); //$NON-NLS-1$
        StatsStoreWriter.write(attribNode, timestamp, value);
    }

    /**
     * Escapes the XML special characters in the specified text.
     * 
     * @param text
     *            the text
     * @return the escaped text, or null if the text is null
     */
    private static String escapeXml(String text)
    {
        if (text == null)
        {
            return null;
        }
        // The capacity is the input length and grows as entities are added. For example, "a&b" (3
        // chars) becomes "a&amp;b" (7 chars).
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '<':
                    out.append("&lt;"); //$NON-NLS-1$
                    break;
                case '>':
                    out.append("&gt;"); //$NON-NLS-1$
                    break;
                // The ampersand is replaced too, so entities already in the text are escaped
                // again: "&lt;" becomes "&amp;lt;".
                case '&':
                    out.append("&amp;"); //$NON-NLS-1$
                    break;
                case '"':
                    out.append("&quot;"); //$NON-NLS-1$
                    break;
                case '\'':
                    out.append("&apos;"); //$NON-NLS-1$
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }
}
