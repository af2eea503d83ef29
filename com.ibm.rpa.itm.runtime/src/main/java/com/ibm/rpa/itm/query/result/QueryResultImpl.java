/*
 * Parses a query's XML reply by plain string search rather than an XML parser. Each <ROW>...</ROW>
 * span becomes a row, and each element inside a row becomes a name/value attribute. Rows keep a
 * reference to the enclosing result, and attributes are kept both in order and in a name map. All
 * parsing happens in the constructor, so a built result is never partly parsed and its lists
 * cannot be modified.
 */
package com.ibm.rpa.itm.query.result;

import com.ibm.rpa.internal.core.util.XmlStringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QueryResultImpl implements IQueryResult
{
    private String _XMLresult;
    private List _rows;

    /**
     * Parses before storing the text, so a ParseException leaves no object; a null string yields
     * zero rows.
     */
    public QueryResultImpl(String XMLresult) throws ParseException
    {
        parseResult(XMLresult);
        _XMLresult = XMLresult;
    }

    public String getXMLQueryResult()
    {
        return _XMLresult;
    }

    public String toString()
    {
        return getXMLQueryResult();
    }

    public List getRows()
    {
        return _rows;
    }

    private void parseResult(String XMLresult) throws ParseException
    {
        List rows = new LinkedList();
        if (XMLresult != null)
        {
            int len = XMLresult.length();
            int lastidx = 0;
            // e.g. "<ROW><A>1</A></ROW>": "<ROW>" is found at 0 and "</ROW>", searched from 5, at
            // 13. The row text is substring(5, 13) = "<A>1</A>", and lastidx becomes 19, the
            // length, ending the loop. Text outside ROW spans is ignored.
            while (lastidx < len)
            {
                int startidx = XMLresult.indexOf("<ROW>", lastidx);
                if (startidx == -1)
                {
                    break;
                }
                int endidx = XMLresult.indexOf("</ROW>", startidx + 5 /*"<ROW>"*/);
                // An opening <ROW> with no closing tag after it fails the whole result.
                if (endidx == -1)
                {
                    throw new ParseException(new StringBuffer("Missing closing </ROW> in query result: \n").append(XMLresult).toString());
                }
                String rowXMLresult = XMLresult.substring(startidx + 5, endidx);
                IRowResult rowResult = new RowResultImpl(rowXMLresult, this);
                rows.add(rowResult);
                lastidx = endidx + 6;/*"</ROW>"*/
            }
        }
        _rows = Collections.unmodifiableList(rows);
    }

    private static class RowResultImpl implements IRowResult
    {
        private List _attributes;
        /**
         * Name to attribute; with duplicate names the later one wins here, while _attributes keeps
         * both.
         */
        private Map _attribNameResultMap = null;
        private IQueryResult _enclosingQuery;
        private String _rowXMLResult;
        private static final String CDATA_START = "<![CDATA[";

        public RowResultImpl(String rowXMLresult, IQueryResult enclosingQuery) throws ParseException
        {
            parseRowResult(rowXMLresult);
            _enclosingQuery = enclosingQuery;
            _rowXMLResult = rowXMLresult;
        }

        public IAttributeResult getAttributeResult(String name)
        {
            // Returns null for a name not in the row.
            return (IAttributeResult) _attribNameResultMap.get(name);
        }

        public List getAttributeResults()
        {
            return _attributes;
        }

        private void parseRowResult(String rowXMLresult) throws ParseException
        {
            List attributes = new LinkedList();
            int len = rowXMLresult.length();
            int lastidx = 0;
            _attribNameResultMap = new HashMap();
            // e.g. "<A>1</A>": '<' is at 0 and '>' at 2, so the name is "A". "</A" is found at 4,
            // the value is substring(3, 4) = "1", and lastidx moves to the '>' at 7. No '<'
            // follows, so the loop ends.
            while (lastidx < len)
            {
                int startidx = rowXMLresult.indexOf('<', lastidx);
                if (startidx == -1)
                {
                    break;
                }
                int endidx = rowXMLresult.indexOf('>', startidx + 1);
                if (endidx == -1)
                {
                    throw new ParseException(new StringBuffer("Found starting '<' of an attribute, but missing the closing '>': \n").append(rowXMLresult).toString());
                }
                String name = rowXMLresult.substring(startidx + 1, endidx);

                //The opening tag may carry XML attributes after the element name;
                //keep only the part before the first space as the attribute name.
                name = extractFirstWholeString(name);

                // Searches for "</" plus the name without '>'; the '>' ending the closing tag is
                // found afterwards and becomes the next scan start.
                int closeidx = rowXMLresult.indexOf(new StringBuffer("</").append(name).toString(), endidx + 1);
                if (closeidx == -1)
                {
                    throw new ParseException(new StringBuffer("Missing closing tag </attrib_name> for attribute ").append(name).append(": \n").append(rowXMLresult).toString());
                }
                String value = rowXMLresult.substring(endidx + 1, closeidx);
                value = extractCDATA(value);
                IAttributeResult attribResult = new AttributeResultImpl(name, value);
                _attribNameResultMap.put(name, attribResult);
                attributes.add(attribResult);

                lastidx = rowXMLresult.indexOf('>', closeidx + 1);
                if (lastidx == -1)
                {
                    throw new ParseException(new StringBuffer("Missing end of closing tag </attrib_name> for attribute ").append(name).append(": \n").append(rowXMLresult).toString());
                }
            }
            _attributes = Collections.unmodifiableList(attributes);
        }

        private static final int CDATA_START_LEN = CDATA_START.length();
        private static final String CDATA_END = "]]";

        private String extractCDATA(String text) throws ParseException
        {
            // e.g. "<![CDATA[a<b]]>": CDATA_START_LEN is 9 and "]]" is at 12, so substring(9, 12)
            // = "a<b" goes through XmlStringUtil.escapeXML, and the text after "]]" is dropped.
            // Values without the prefix, even with leading whitespace, are returned unchanged.
            if (text.startsWith(CDATA_START))
            {
                int endIdx = text.indexOf(CDATA_END);
                if (endIdx == -1)
                {
                    throw new ParseException(new StringBuffer("Improperly formed CDATA element returned from SOAP server: ").append(text).toString());
                }
                return XmlStringUtil.escapeXML(text.substring(CDATA_START_LEN, endIdx));
            } else
            {
                return text;
            }
        }

        private String extractFirstWholeString(String text)
        {
            // e.g. "A x='1'" gives "A"; a space at index 0 fails the > 0 test, so the text is
            // returned whole.
            int spaceidx = text.indexOf(' ');
            if (spaceidx > 0)
            {
                return text.substring(0, spaceidx);
            }
            return text;
        }

        public IQueryResult getEnclosingQueryResult()
        {
            return _enclosingQuery;
        }

        public String toString()
        {
            return _rowXMLResult;
        }
    }

    private static class AttributeResultImpl implements IAttributeResult
    {
        private String _name;
        private String _value;

        public AttributeResultImpl(String name, String value)
        {
            _name = name;
            _value = value;
        }

        public String getName()
        {
            return _name;
        }

        public String getValue()
        {
            return _value;
        }
    }
}
