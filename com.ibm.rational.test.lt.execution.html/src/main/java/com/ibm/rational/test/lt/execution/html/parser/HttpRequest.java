package com.ibm.rational.test.lt.execution.html.parser;

/**
 * A parsed HTTP request: the request line "METHOD uri version", its headers and post data chunks
 * (held as elements by id). Its text is the request as it was sent, so that offsets into the
 * request are offsets into this text.
 */
public class HttpRequest extends HttpElement {

	private String method = ""; //$NON-NLS-1$
	private String uri = ""; //$NON-NLS-1$
	private String version = ""; //$NON-NLS-1$

	public HttpRequest(String text) {
		super("request", 0, text); //$NON-NLS-1$
		String line = HttpParserUtil.firstLine(text);
		String[] parts = line.split(" ", 3); //$NON-NLS-1$
		method = parts[0];
		if (parts.length > 1) {
			uri = parts[1];
		}
		if (parts.length > 2) {
			version = parts[2];
		}
		HttpParserUtil.parseHeaders(this, text, true);
	}

	public String getMethod() {
		return method;
	}

	public String getUri() {
		return uri;
	}

	public String getVersion() {
		return version;
	}

	public void addPostDataChunk(PostDataChunk chunk) {
		addElement(chunk.getId(), chunk);
	}
}
