package com.ibm.rpa.itm.adapter;

import com.ibm.rpa.itm.descriptortree.IDescriptorNode;

import java.io.UnsupportedEncodingException;

/**
 * Implementation of the adapter that converts ITM descriptor nodes.
 * 
 */
public class DescriptorNodeAdapterImpl implements IDescriptorNodeAdapter
{
    /** Filters out all timestamp nodes */
    private static final String TIMESTAMP = "timestamp"; //$NON-NLS-1$

    /** A variation of the timestamp attribute name that is also filtered out */
    private static final String TIMESTAMP2 = "sample_date_and_time"; //$NON-NLS-1$

    /** Character encoding to use for UTF-8 */
    private static final String CHAR_ENCODING = "UTF-8"; //$NON-NLS-1$

    /** The singleton instance */
    private static DescriptorNodeAdapterImpl _instance;

    //----------------------------------------------------------------------
    // Constructor(s) & Get singleton method
    //----------------------------------------------------------------------

    /**
     * Constructor made private because can only instantiate via {@link #getInstance()}.
     * 
     */
    private DescriptorNodeAdapterImpl()
    {
    }

    /**
     * Gets the singleton instance.
     * 
     * @return the singleton instance
     */
    public static synchronized DescriptorNodeAdapterImpl getInstance()
    {
        // Created lazily; synchronized so concurrent first calls share one instance.
        if (_instance == null)
        {
            _instance = new DescriptorNodeAdapterImpl();
        }

        return _instance;
    }

    //----------------------------------------------------------------------
    // Interface method(s)
    //----------------------------------------------------------------------

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.adapter.IDescriptorNodeAdapter#adapt(com.ibm.rpa.itm.descriptortree.IDescriptorNode)
     */
    public byte[] adapt(IDescriptorNode node) throws AdapterException
    {
        // filter out timestamp field since we don't require this info
        String lowerCaseName = node.getName().toLowerCase();

        // The name must be non-null. The test is a case-insensitive substring match, so a name
        // such as "Last_Timestamp_Sent" is also dropped.
        if (lowerCaseName.indexOf(TIMESTAMP) == -1 && lowerCaseName.indexOf(TIMESTAMP2) == -1)
        // conditions for not filtering a node
        {
            StringBuffer buf = new StringBuffer();
            buf.append('<');
            // Only the name and description are escaped; the tag and IDs are written as returned.
            buf.append(node.getDescriptorTag());

            buf.append(' ');

            IDescriptorNode parentNode = node.getParentNode();

            // Nodes without a parent omit the parent attribute entirely.
            if (parentNode != null)
            {
                buf.append("parent"); //$NON-NLS-1$
                buf.append("=\""); //$NON-NLS-1$
                buf.append(parentNode.getID());
                buf.append("\" "); //$NON-NLS-1$
            }

            buf.append("id"); //$NON-NLS-1$
            buf.append("=\""); //$NON-NLS-1$
            buf.append(node.getID());
            buf.append("\" "); //$NON-NLS-1$
            buf.append("name"); //$NON-NLS-1$
            buf.append("=\""); //$NON-NLS-1$
            buf.append(escapeXml(node.getName()));
            buf.append("\">\n"); //$NON-NLS-1$
            buf.append("<description>"); //$NON-NLS-1$
            // A null description produces the text "null" inside the element.
            buf.append(escapeXml(node.getDescription()));
            buf.append("</description>\n"); //$NON-NLS-1$
            buf.append("</"); //$NON-NLS-1$
            buf.append(node.getDescriptorTag());
            buf.append(">\n"); //$NON-NLS-1$
            try
            {
                // Encode body using UTF-8
                return buf.toString().getBytes(CHAR_ENCODING);
            }
            catch (UnsupportedEncodingException e)
            {
                throw new AdapterException(e);
            }
        }
        // produce nothing if we must filter out this node
        else
        {
            // A filtered node gives an empty array, not null, so callers can append results
            // without a null check.
            return new byte[0];
        }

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
        // The capacity is the input length; each replaced character adds 3 to 5 more.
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
