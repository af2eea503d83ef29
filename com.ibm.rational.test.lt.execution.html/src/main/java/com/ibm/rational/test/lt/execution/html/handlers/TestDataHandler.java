/*
 * Builds the Protocol Data view's store for a request selected in a test model. The request text
 * is rebuilt from the request line, headers and post data chunks, and the response head from its
 * status and headers, with the content encoded as UTF-8. Both texts are then parsed into
 * HttpRequest and HttpResponse, and the parts recorded while building, keyed by model id, are
 * added so data correlation can find them. The highlighting is collated from the model request,
 * given both messages, and only then adjusted.
 */
package com.ibm.rational.test.lt.execution.html.handlers;

import com.ibm.rational.test.lt.execution.html.parser.HttpElement;
import com.ibm.rational.test.lt.execution.html.parser.HttpHeader;
import com.ibm.rational.test.lt.execution.html.parser.HttpRequest;
import com.ibm.rational.test.lt.execution.html.parser.HttpRequestHeader;
import com.ibm.rational.test.lt.execution.html.parser.HttpResponse;
import com.ibm.rational.test.lt.execution.html.parser.HttpResponseHeader;
import com.ibm.rational.test.lt.execution.html.parser.PostDataChunk;
import com.ibm.rational.test.lt.execution.html.views.HttpTestDataHighlighting;
import com.ibm.rational.test.lt.models.behavior.http.HTTPHeader;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPostDataChunk;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;
import com.ibm.rational.test.lt.models.behavior.http.HTTPResponse;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The handler of a performance test's editor: shows the request selected in the test as it was
 * recorded, with the response recorded for it, its data correlation highlighted.
 */
public class TestDataHandler extends DataHandler {

	public TestDataHandler(IWorkbenchPart part) {
		super(part);
	}

	public boolean isSupported(Object page) {
		return page instanceof HTTPRequest;
	}

	public boolean isAlreadySelected(Object page) throws Exception {
		// Nothing is reused: every selection is gathered anew.
		return false;
	}

	public DataStore gatherData(Object page) throws Exception {
		HTTPRequest request = (HTTPRequest) page;
		DataStore store = new DataStore();
		store.id = request.getId();
		StringBuffer text = new StringBuffer();
		// For example "GET /index.html HTTP/1.1" followed by CRLF.
		text.append(request.getMethod()).append(SPACE).append(request.getUri()).append(SPACE).append(request.getVersion()).append(CRLF);
		HashMap<String, HttpElement> requestHeaders = new HashMap<String, HttpElement>();
		appendHeaders(text, request.getHeaders(), requestHeaders, true);
		// The empty line ends the headers, so the first post data chunk starts right after it.
		text.append(CRLF);
		if (request.getHttpPostData() != null) {
			for (Iterator it = request.getHttpPostData().getHttpPostDataChunk().iterator(); it.hasNext();) {
				HTTPPostDataChunk chunk = (HTTPPostDataChunk) it.next();
				// The chunk's index is the text length before it is appended, i.e. its offset in
				// the request text; a chunk appended when the text is 120 chars long starts at
				// 120.
				requestHeaders.put(chunk.getId(), new PostDataChunk(chunk.getId(), text.length(), chunk.getString()));
				text.append(chunk.getString());
			}
		}
		store.setRequestText(text.toString());
		// Needs the request text, so it must follow setRequestText.
		store.calcResFromRequest();

		HTTPResponse response = request.getResponse();
		HashMap<String, HttpElement> responseHeaders = new HashMap<String, HttpElement>();
		if (response != null) {
			StringBuffer head = new StringBuffer();
			// The status line's version is always 1.1; only the code and reason phrase come from
			// the model.
			head.append(HTTP).append("1.1").append(SPACE).append(response.getStatusCode()).append(SPACE) //$NON-NLS-1$
					.append(response.getReasonPhrase()).append(CRLF);
			appendHeaders(head, response.getHeaders(), responseHeaders, false);
			store.setResponseHdrs(head.toString());
			// The first header whose name matches, ignoring case; null when there is none.
			store.setContentType(headerValue(response.getHeaders(), CONTENT_TYPE));
			store.setResponseCharset(ENCODING_UTF8);
			if (response.getContent() != null) {
				// Without recorded content no bytes are set, but the content is still processed.
				store.setResponseBytes(response.getContent().getBytes(ENCODING_UTF8));
			}
			// Runs after the content type, charset and bytes are set, and only when the request
			// has a response.
			store.processContent(getTempDir(), true);
		}

		HttpTestDataHighlighting info = new HttpTestDataHighlighting();
		info.collate(request);
		// the messages' headers and post data chunks are found by their model ids, which data correlation names
		HttpRequest parsedRequest = new HttpRequest(store.getRequestText());
		// The parser keys headers by name. The entries added here are keyed by model id and sit
		// beside them, and their offsets were taken as the same text was built.
		parsedRequest.getElements().putAll(requestHeaders);
		info.setReqMsg(parsedRequest);
		HttpResponse parsedResponse = new HttpResponse(store.getResponseHdrs());
		parsedResponse.getElements().putAll(responseHeaders);
		info.setRespMsg(parsedResponse);
		info.adjust();
		store.setInfo(info);
		return finishGathering(store);
	}

	/**
	 * Appends the header lines to the text, and each header, under its model id, to byId.
	 */
	private static void appendHeaders(StringBuffer text, EList headers, HashMap<String, HttpElement> byId, boolean request) {
		for (Iterator it = headers.iterator(); it.hasNext();) {
			HTTPHeader header = (HTTPHeader) it.next();
			// The header's index is the start of its line.
			int index = text.length();
			text.append(header.getName()).append(COLON).append(SPACE);
			// Taken after the separator is appended, so it points at the value's first character.
			int valueIndex = text.length();
			text.append(header.getValue()).append(CRLF);
			HttpHeader parsed = request
					? new HttpRequestHeader(header.getId(), index, header.getName(), header.getValue(), valueIndex)
					: new HttpResponseHeader(header.getId(), index, header.getName(), header.getValue(), valueIndex);
			byId.put(header.getId(), parsed);
		}
	}

	private static String headerValue(EList headers, String name) {
		for (Iterator it = headers.iterator(); it.hasNext();) {
			HTTPHeader header = (HTTPHeader) it.next();
			if (name.equalsIgnoreCase(header.getName())) {
				return header.getValue();
			}
		}
		return null;
	}

	protected String getId() {
		return "TestData"; //$NON-NLS-1$
	}
}
