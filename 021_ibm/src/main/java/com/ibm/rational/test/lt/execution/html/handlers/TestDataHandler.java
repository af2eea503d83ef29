package com.ibm.rational.test.lt.execution.html.handlers;

import com.ibm.rational.test.lt.execution.html.parser.HttpRequest;
import com.ibm.rational.test.lt.execution.html.parser.HttpResponse;
import com.ibm.rational.test.lt.execution.html.views.HttpTestDataHighlighting;
import com.ibm.rational.test.lt.models.behavior.http.HTTPHeader;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;
import com.ibm.rational.test.lt.models.behavior.http.HTTPResponse;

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
		return false;
	}

	public DataStore gatherData(Object page) throws Exception {
		HTTPRequest request = (HTTPRequest) page;
		DataStore store = new DataStore();
		store.id = request.getId();
		StringBuffer text = new StringBuffer();
		text.append(request.getMethod()).append(SPACE).append(request.getUrl()).append(SPACE).append(request.getVersion()).append(CRLF);
		appendHeaders(text, request.getHeaders());
		text.append(CRLF);
		if (request.getPostData() != null) {
			text.append(request.getPostData());
		}
		store.setRequestText(text.toString());
		store.calcResFromRequest();

		HTTPResponse response = request.getResponse();
		if (response != null) {
			StringBuffer head = new StringBuffer();
			head.append(HTTP).append("1.1").append(SPACE).append(response.getStatusCode()).append(SPACE) //$NON-NLS-1$
					.append(response.getReasonPhrase()).append(CRLF);
			appendHeaders(head, response.getHeaders());
			store.setResponseHdrs(head.toString());
			store.setContentType(headerValue(response.getHeaders(), CONTENT_TYPE));
			store.setResponseCharset(ENCODING_UTF8);
			if (response.getContent() != null) {
				store.setResponseBytes(response.getContent().getBytes(ENCODING_UTF8));
			}
			store.processContent(getTempDir(), true);
		}

		HttpTestDataHighlighting info = new HttpTestDataHighlighting();
		info.collate(request);
		info.setReqMsg(new HttpRequest(store.getRequestText()));
		info.setRespMsg(new HttpResponse(store.getResponseHdrs()));
		info.adjust();
		store.setInfo(info);
		return finishGathering(store);
	}

	private static void appendHeaders(StringBuffer text, EList headers) {
		for (Iterator it = headers.iterator(); it.hasNext();) {
			HTTPHeader header = (HTTPHeader) it.next();
			text.append(header.getName()).append(COLON).append(SPACE).append(header.getValue()).append(CRLF);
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
