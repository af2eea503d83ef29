/*
 * Stand-in, not the real product: the test workbench's web-service transport, HTTP header helpers.
 */
package com.ibm.rational.test.lt.models.wscore.transport.http.impl;

import java.util.Arrays;
import java.util.List;

public class HTTPUtil {

	/** Headers the transport writes itself from the call and its configuration. */
	private static final List<String> COMPUTED = Arrays.asList("host", "content-length", "content-type", "connection", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"proxy-connection", "keep-alive", "transfer-encoding", "authorization", "proxy-authorization", "cookie", "soapaction"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	/** @return whether a recorded header is kept with the call (not one the transport computes) */
	public static boolean acceptablePropertyName(String name) {
		return name != null && !COMPUTED.contains(name.trim().toLowerCase());
	}

	/** @return the content type with its parameters, as the attachment readers take it */
	public static String parseContentType(String contentType) {
		return contentType.trim();
	}
}
