/*
 * Stand-in, not the real product: a request of a generated HTTP test, with what it sends, what
 * it expects back and the connection it goes over. Sending it is the execution kernel's work,
 * which is not rebuilt.
 */
package com.ibm.rational.test.lt.execution.http.impl;

import com.ibm.rational.test.lt.kernel.action.impl.KAction;
import com.ibm.rational.test.lt.kernel.action.impl.KContainer;

import java.util.ArrayList;
import java.util.List;

public class HTTPAction extends KAction {

	private final int delay;
	private final String delayDependency;
	private final boolean firstOnConnection;
	private String url;
	private String method;
	private String[][] headers;
	private int expectedStatus;
	private String connection;
	private boolean primary;
	private final List waitsFor = new ArrayList();

	public HTTPAction(KContainer parent, String name, String id, int delay, String delayDependency, boolean firstOnConnection) {
		super(parent, name, id);
		this.delay = delay;
		this.delayDependency = delayDependency;
		this.firstOnConnection = firstOnConnection;
	}

	/** A relative url is taken relative to protocol://host:port. */
	public void setRequest(String protocol, String host, String port, String method, String url, boolean relative,
			String version, String[][] headers, String charset) {
		this.url = relative ? protocol + "://" + host + ":" + port + url : url; //$NON-NLS-1$ //$NON-NLS-2$
		this.method = method;
		this.headers = headers;
	}

	public void setResponse(int expectedStatus, String contentType, String charset) {
		this.expectedStatus = expectedStatus;
	}

	public void setConnection(String connection, boolean closeAfter, boolean closeWhenTestEnds, Object sslInfo, Object basicAuth) {
		this.connection = connection;
	}

	public void setOptions(boolean primary, boolean armEnabled, boolean firstInParallelGroup, boolean newClientDelay) {
		this.primary = primary;
	}

	/** The request is sent once the action of the id has received its response. */
	public void waitFor(String actionId) {
		waitsFor.add(actionId);
	}
}
