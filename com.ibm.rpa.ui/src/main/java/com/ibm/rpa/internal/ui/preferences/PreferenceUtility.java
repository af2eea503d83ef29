package com.ibm.rpa.internal.ui.preferences;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.rm.common.utils.XmlStringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Serialize/Deserialize an object to/from string
 *
 */
public class PreferenceUtility {
    
    /**
     * Converts the list of strings into a comma-separated String
     */
    public static String listToString(List a) {
        // Every element is followed by a comma, so [a, b] becomes "a,b," and an empty list becomes
        // "".
        StringBuffer buf = new StringBuffer();
        Iterator i = a.iterator();
        while (i.hasNext()) {
            buf.append(i.next());
            buf.append(',');
        }
        return buf.toString();
    }

    /**
     * Converts the map of String keys to object values to an xml encoded string. 
     * Object values should be of type map recursively or null in order to be added
     * to the xml string
     */
    public static String mapToString(Map map) {
        // For example, {a={b=null}} gives the header, then <element name="a"><element
        // name="b"></element></element>, then the footer.
        String header = "<?xml version=\"1.0\" encoding=\"utf-8\"?><elements>"; //$NON-NLS-1$
        String footer = "</elements>";                                                                             //$NON-NLS-1$
        return header + mapToStringAux(map) + footer;
    }

    /**
     * Converts a comma-separated list of Strings into a List
     */
    public static List stringToList(String p) {
        List result = new ArrayList();
        // StringTokenizer skips empty tokens, so "a,b," and "a,,b" both give [a, b]; an element
        // that contains a comma comes back split.
        StringTokenizer tok = new StringTokenizer(p, ","); //$NON-NLS-1$
        while (tok.hasMoreTokens())
            result.add(tok.nextToken());
        return result;
    }

    /**
     * Converts an xml encoded string to a Map of String keys to object values. If
     * the xml element has no sub-elements the value is null, else it is a Map
     * built from the sub-elements.
     * 
     * @param encoded
     *            The xml encoded string to convert
     * @return a Map of String keys to Map or null values, or null if the string
     *         is empty or cannot be parsed
     */
    public static Map stringToMap(String encoded) {
        // Null and "" both return null without parsing.
        if (encoded != null && encoded.length() > 0) {    
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // Forbids DOCTYPE declarations where the parser supports the feature; a parser
                    // without it parses as before.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
                } catch (ParserConfigurationException pce) {
                    // parser does not support the feature
                }
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(new InputSource(new StringReader(encoded)));
                Element e = document.getDocumentElement();
                // Only the children of the root element become map entries.
                return buildMap(e.getChildNodes());
            } catch (Exception e) {
                // Any parse or build failure is logged, and the method returns null.
                RPAUIPlugin.log(RPAUIInternalMessages.loggingError20, e, (short) 40);
            }
        }
        return null;
    }
    
    private static Map buildMap(NodeList list) {
        // An empty node list gives null, not an empty map, so leaf elements map to null.
        if (list != null && list.getLength() > 0) {
            Map map = new HashMap();
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                // Every child must be an element with a name attribute and no text between
                // elements; a text node has no attributes, and the lookup throws.
                map.put(node.getAttributes().getNamedItem("name").getNodeValue(), buildMap(node.getChildNodes())); //$NON-NLS-1$
            }
            return map;
        }
        return null;
    }    

    private static String mapToStringAux(Map map) {
        StringBuffer buf = new StringBuffer();
        Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {
            Object next = iter.next();
            buf.append("<element name=\"" + XmlStringUtil.escapeXML(next.toString()) + "\">");          //$NON-NLS-1$ //$NON-NLS-2$
            Object child = map.get(next);
            // Values that are not maps are written as empty elements and come back as null.
            if (child != null && child instanceof Map) {
                buf.append(mapToStringAux((Map)child));
            }
            buf.append("</element>");                                                                    //$NON-NLS-1$
        }
        return buf.toString();
    }
}
