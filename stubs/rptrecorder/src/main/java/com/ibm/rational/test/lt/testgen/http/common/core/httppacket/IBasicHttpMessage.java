/*
 * Stand-in, not the real product: one side of a recorded HTTP exchange as test generation reads
 * it: headers and content; the request's method and URL, the response's status code.
 */
package com.ibm.rational.test.lt.testgen.http.common.core.httppacket;

import java.net.URL;
import java.util.List;

import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;

public interface IBasicHttpMessage {

	/** @return the value of the first header of that name (case ignored), or null */
	String getHeader(String name);

	List<IHeader> getHeaders();

	String getContentType();

	String getTransferEncoding();

	/** @return the content, or null when the message has none */
	IPacketAttachment getContent();

	long getConnectionId();

	/** @return the request's method */
	String getMethod();

	/** @return the request's URL */
	URL getUrl();

	/** @return the response's status code */
	String getReturnCode();
}
