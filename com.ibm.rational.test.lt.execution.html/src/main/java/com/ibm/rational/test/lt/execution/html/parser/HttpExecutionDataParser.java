package com.ibm.rational.test.lt.execution.html.parser;

import com.ibm.rational.test.lt.execution.html.handlers.DataStore;
import com.ibm.rational.test.lt.execution.html.views.PostProperties;

/**
 * Parses the protocol data gathered from a test log's HTTP request event into HTTP messages, so
 * that the offsets of the logged substitutions and harvesters can be placed in the text shown.
 */
public class HttpExecutionDataParser {

	public static final int REQUEST = 1;
	public static final int RESPONSE = 2;

	/**
	 * @param which REQUEST (1) for the request text with its post data chunks, RESPONSE (2) for the
	 *            response status line and headers
	 * @return an HttpRequest or an HttpResponse; null for another kind
	 */
	public Object parse(DataStore store, int which) {
		if (which == REQUEST) {
			HttpRequest request = new HttpRequest(store.getRequestText());
			if (store.getPostProps() != null) {
				for (PostProperties p : store.getPostProps()) {
					String text = store.getRequestText();
					int end = Math.min(text.length(), p.offset + p.length);
					String chunk = p.offset <= end ? text.substring(p.offset, end) : ""; //$NON-NLS-1$
					request.addPostDataChunk(new PostDataChunk(p.id, p.offset, chunk));
				}
			}
			return request;
		}
		if (which == RESPONSE) {
			return new HttpResponse(store.getResponseHdrs());
		}
		return null;
	}
}
