package com.ibm.rational.test.lt.execution.html.parser;

/**
 * A parsed HTTP response head: the status line "version code reason" and the headers (held as
 * elements by id). Its text is the head as it was received.
 */
public class HttpResponse extends HttpElement {

	private String respVer = ""; //$NON-NLS-1$
	private int statusCode = -1;
	private String statusReason = ""; //$NON-NLS-1$

	public HttpResponse(String text) {
		super("response", 0, text); //$NON-NLS-1$
		String[] parts = HttpParserUtil.firstLine(text).split(" ", 3); //$NON-NLS-1$
		respVer = parts[0];
		if (parts.length > 1) {
			try {
				statusCode = Integer.parseInt(parts[1].trim());
			} catch (NumberFormatException e) {
				statusCode = -1;
			}
		}
		if (parts.length > 2) {
			statusReason = parts[2];
		}
		HttpParserUtil.parseHeaders(this, text, false);
	}

	public String getRespVer() {
		return respVer;
	}

	/** @return the status code, or -1 when the status line has none */
	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusReason() {
		return statusReason;
	}
}
