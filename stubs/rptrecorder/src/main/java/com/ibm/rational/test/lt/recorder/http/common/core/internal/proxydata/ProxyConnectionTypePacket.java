/*
 * Stand-in, not the real product: the HTTP proxy recorder's packet declaring a way of connecting
 * (directly or through a proxy), numbered so that connection packets can refer to it.
 */
package com.ibm.rational.test.lt.recorder.http.common.core.internal.proxydata;

import com.ibm.rational.test.lt.recorder.http.common.core.proxydata.IProxyConnectionTypePacket;
import java.net.Proxy;

public class ProxyConnectionTypePacket extends ProxyPacket implements IProxyConnectionTypePacket {

	private static final long serialVersionUID = 1L;

	private final Proxy.Type proxyType;
	private final String host;
	private final int port;
	private final int connectionTypeNumber;

	public ProxyConnectionTypePacket(short recorderId, Proxy.Type proxyType, String host, int port, int connectionTypeNumber) {
		super(recorderId);
		this.proxyType = proxyType;
		this.host = host;
		this.port = port;
		this.connectionTypeNumber = connectionTypeNumber;
	}

	public Proxy.Type getProxyType() { return proxyType; }
	public String getHost() { return host; }
	public int getPort() { return port; }
	public int getConnectionTypeNumber() { return connectionTypeNumber; }
	public String getPacketType() { return "com.ibm.rational.test.lt.recorder.http.common.core.proxyConnectionType"; } //$NON-NLS-1$
}
