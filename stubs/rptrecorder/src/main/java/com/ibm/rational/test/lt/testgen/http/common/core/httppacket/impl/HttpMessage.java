/*
 * Stand-in, not the real product: one side (request or response) of a recorded HTTP exchange: its
 * first line, headers and content, times and connection.
 */
package com.ibm.rational.test.lt.testgen.http.common.core.httppacket.impl;

import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.IBasicHttpMessage;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.IHeader;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.NotHttpException;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class HttpMessage implements IBasicHttpMessage, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Pattern REQUEST_LINE = Pattern.compile("[A-Za-z]+ \\S+ HTTP/\\d\\.\\d"); //$NON-NLS-1$
	private static final Pattern STATUS_LINE = Pattern.compile("HTTP/\\d\\.\\d \\d{3}( .*)?"); //$NON-NLS-1$

	private final boolean request;
	private String firstLine;
	private final List<String[]> headers = new ArrayList<String[]>();
	private IPacketAttachment content;
	private long contentLength;
	private long enteringDate;
	private long leavingDate;
	private long connectionId;

	private final HttpPacket packet;

	HttpMessage(boolean request, HttpPacket packet) {
		this.request = request;
		this.packet = packet;
	}

	/** @throws NotHttpException if the line is no HTTP request line (status line for a response) */
	public void setFirstLine(String line) throws NotHttpException {
		if (line == null || !(request ? REQUEST_LINE : STATUS_LINE).matcher(line.trim()).matches())
			throw new NotHttpException(line);
		this.firstLine = line.trim();
	}

	public String getFirstLine() {
		return firstLine;
	}

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	/** @return the value of the first header of that name (case ignored), or null */
	public String getHeader(String name) {
		for (String[] h : headers)
			if (h[0].equalsIgnoreCase(name))
				return h[1];
		return null;
	}

	public void setContent(IPacketAttachment content, long length) {
		this.content = content;
		this.contentLength = length;
	}

	public IPacketAttachment getContent() {
		return content;
	}

	long getContentLength() {
		return contentLength;
	}

	public void setEnteringDate(long date) { enteringDate = date; }
	public long getEnteringDate() { return enteringDate; }
	public void setLeavingDate(long date) { leavingDate = date; }
	public long getLeavingDate() { return leavingDate; }
	public void setConnectionId(long id) { connectionId = id; }
	public long getConnectionId() { return connectionId; }

	public List<IHeader> getHeaders() {
		List<IHeader> list = new ArrayList<IHeader>();
		for (final String[] h : headers)
			list.add(new IHeader() {
				public String getKey() { return h[0]; }
				public String getValue() { return h[1]; }
			});
		return list;
	}

	public String getContentType() {
		return getHeader("Content-Type"); //$NON-NLS-1$
	}

	public String getTransferEncoding() {
		return getHeader("Transfer-Encoding"); //$NON-NLS-1$
	}

	/** @return the request line's method */
	public String getMethod() {
		return firstLine == null ? null : firstLine.substring(0, firstLine.indexOf(' '));
	}

	/** @return the request line's target, made absolute with the packet's protocol, host and port */
	public URL getUrl() {
		String target = firstLine.split(" ")[1]; //$NON-NLS-1$
		try {
			return target.contains("://") ? new URL(target) : new URL(packet.getProtocol(), packet.getHost(), packet.getPort(), target); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** @return the status line's code */
	public String getReturnCode() {
		return firstLine == null ? null : firstLine.split(" ")[1]; //$NON-NLS-1$
	}
}
