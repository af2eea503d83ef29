/*
 * Stand-in, not the real product: the HTTP proxy recorder's packet of an SSL connection opened,
 * with the number of its kind of connection.
 */
package com.ibm.rational.test.lt.recorder.http.common.core.proxydata;

import com.ibm.rational.test.lt.recorder.core.packet.connection.IOpenConnectionPacket;

public interface IProxyOpenSecuredConnectionPacket extends IOpenConnectionPacket {

	int getConnectionTypeNumber();
}
