/*
 * Stand-in, not the real product: the HTTP proxy recorder's packet for a connection opened (not
 * secured) to a URL's server, with the way of connecting it used.
 */
package com.ibm.rational.test.lt.recorder.http.common.core.internal.proxydata;

import com.ibm.rational.test.lt.recorder.http.common.core.proxydata.IProxyOpenSimpleConnectionPacket;
import java.net.URL;

public class ProxyOpenSimplePacket extends ProxyPacket implements IProxyOpenSimpleConnectionPacket {

	private static final long serialVersionUID = 1L;

	private final long connectionId;
	private final int connectionTypeNumber;
	private final URL url;

	public ProxyOpenSimplePacket(long connectionId, int connectionTypeNumber, short recorderId, URL url) {
		super(recorderId);
		this.connectionId = connectionId;
		this.connectionTypeNumber = connectionTypeNumber;
		this.url = url;
	}

	public long getConnectionId() { return connectionId; }
	public int getConnectionTypeNumber() { return connectionTypeNumber; }
	public URL getUrl() { return url; }
	public String getPacketType() { return "com.ibm.rational.test.lt.recorder.http.common.core.proxyOpenSimple"; } //$NON-NLS-1$
}
