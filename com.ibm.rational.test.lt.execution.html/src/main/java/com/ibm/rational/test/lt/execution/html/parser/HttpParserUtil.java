package com.ibm.rational.test.lt.execution.html.parser;

import java.util.Iterator;

/**
 * Helpers of the HTTP message parsers, and the names of the message attributes that data
 * correlation refers to: req_uri, req_hdr_&lt;id&gt; and req_content (request), resp_hdr_&lt;id&gt;
 * (response headers) and resp_content (response content).
 */
public class HttpParserUtil {

	private HttpParserUtil() {
	}

	public static boolean isRequestAttribute(String attrib) {
		return attrib != null && attrib.startsWith("req_"); //$NON-NLS-1$
	}

	public static boolean isResponseHeaderAttribute(String attrib) {
		return attrib != null && attrib.startsWith("resp_hdr_"); //$NON-NLS-1$
	}

	public static boolean isResponseContentAttribute(String attrib) {
		return attrib != null && attrib.equals("resp_content"); //$NON-NLS-1$
	}

	/**
	 * @return the element of the given id within the message (searched depth first), or null
	 */
	public static HttpElement getElementById(HttpElement message, String id) {
		if (message == null || id == null) {
			return null;
		}
		for (Iterator<HttpElement> it = message.getElements().values().iterator(); it.hasNext();) {
			HttpElement element = it.next();
			if (id.equals(element.getId())) {
				return element;
			}
			HttpElement inner = getElementById(element, id);
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	static String firstLine(String text) {
		if (text == null) {
			return ""; //$NON-NLS-1$
		}
		int end = text.indexOf('\n');
		String line = end < 0 ? text : text.substring(0, end);
		return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line; //$NON-NLS-1$
	}

	/**
	 * Adds the header lines after the first line, up to the first empty line, to the message; a
	 * header's id is its name.
	 */
	static void parseHeaders(HttpElement message, String text, boolean request) {
		if (text == null) {
			return;
		}
		int start = text.indexOf('\n') + 1;
		while (start > 0 && start < text.length()) {
			int end = text.indexOf('\n', start);
			int lineEnd = end < 0 ? text.length() : end;
			String line = text.substring(start, lineEnd);
			if (line.endsWith("\r")) { //$NON-NLS-1$
				line = line.substring(0, line.length() - 1);
			}
			if (line.length() == 0) {
				break;
			}
			int colon = line.indexOf(':');
			if (colon > 0) {
				String head = line.substring(0, colon).trim();
				int valueStart = colon + 1;
				while (valueStart < line.length() && line.charAt(valueStart) == ' ') {
					valueStart++;
				}
				String value = line.substring(valueStart);
				HttpHeader header = request
						? new HttpRequestHeader(head, start, head, value, start + valueStart)
						: new HttpResponseHeader(head, start, head, value, start + valueStart);
				message.addElement(head, header);
			}
			start = end + 1;
		}
	}
}
