/*
 * Stand-in, not the real product: a recorded HTTP exchange (request and response) with a server,
 * as the HTTP recorder's test generation reads it.
 */
package com.ibm.rational.test.lt.testgen.http.common.core.httppacket.impl;

import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.IHttpPacket;

public class HttpPacket implements IHttpPacket {

	private static final long serialVersionUID = 1L;

	private final short recorderId;
	private final String host;
	private final int port;
	private final String protocol;
	private final HttpMessage request = new HttpMessage(true, this);
	private final HttpMessage response = new HttpMessage(false, this);

	public HttpPacket(short recorderId, String host, int port, String protocol) {
		this.recorderId = recorderId;
		this.host = host;
		this.port = port;
		this.protocol = protocol;
	}

	public HttpMessage getRequest() { return request; }
	public HttpMessage getResponse() { return response; }
	public String getHost() { return host; }
	public int getPort() { return port; }
	public String getProtocol() { return protocol; }
	public short getRecorderId() { return recorderId; }
	public long getStartTimestamp() { return request.getEnteringDate(); }
	public long getEndTimestamp() { return response.getLeavingDate(); }
	public String getPacketType() { return "com.ibm.rational.test.lt.testgen.http.common.core.httpPacket"; } //$NON-NLS-1$

	/** @return the sizes of the request's and the response's contents */
	public long getSize() {
		return request.getContentLength() + response.getContentLength();
	}
}
