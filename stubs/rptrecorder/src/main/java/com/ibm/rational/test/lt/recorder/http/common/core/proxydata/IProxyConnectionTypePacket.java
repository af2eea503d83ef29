/*
 * Stand-in, not the real product: the HTTP proxy recorder's packet declaring a kind of connection
 * (direct, or through an upstream proxy) under its number.
 */
package com.ibm.rational.test.lt.recorder.http.common.core.proxydata;

import java.net.Proxy;

import com.ibm.rational.test.lt.recorder.core.packet.connection.IConnectionPacket;

public interface IProxyConnectionTypePacket extends IConnectionPacket {

	Proxy.Type getProxyType();

	String getHost();

	int getPort();

	int getConnectionTypeNumber();
}
