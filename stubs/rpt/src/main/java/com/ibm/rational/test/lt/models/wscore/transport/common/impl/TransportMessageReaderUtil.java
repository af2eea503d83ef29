/*
 * Stand-in, not the real product: the test workbench's web-service transport, reading the parts of a MIME multipart
 * or DIME message body.
 */
package com.ibm.rational.test.lt.models.wscore.transport.common.impl;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.mime.AbstractAttachment;

public class TransportMessageReaderUtil {

	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE); //$NON-NLS-1$

	public static InputStream getFirstAttachmentsStreamFromStreamForMime(InputStream stream, String contentType) throws IOException {
		return new ByteArrayInputStream(getAttachmentsFromStreamForMime(stream, contentType)[0].getContent());
	}

	public static InputStream getFirstAttachmentStreamFromStreamForDime(InputStream stream) throws IOException {
		return new ByteArrayInputStream(getAttachmentsFromStreamForDime(stream)[0].getContent());
	}

	/** @return the parts between the boundaries of the content type, in order */
	public static AbstractAttachment[] getAttachmentsFromStreamForMime(InputStream stream, String contentType) throws IOException {
		Matcher m = BOUNDARY.matcher(contentType);
		if (!m.find())
			throw new IOException("No boundary in " + contentType); //$NON-NLS-1$
		byte[] body = stream.readAllBytes();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + m.group(1); //$NON-NLS-1$
		List<AbstractAttachment> parts = new ArrayList<AbstractAttachment>();
		int start = text.indexOf(delimiter);
		while (start >= 0) {
			int partStart = text.indexOf("\r\n", start) + 2; //$NON-NLS-1$
			int next = text.indexOf("\r\n" + delimiter, partStart); //$NON-NLS-1$
			if (partStart < 2 || next < 0)
				break;
			int headersEnd = text.indexOf("\r\n\r\n", partStart); //$NON-NLS-1$
			String headers = headersEnd >= 0 && headersEnd < next ? text.substring(partStart, headersEnd) : ""; //$NON-NLS-1$
			int contentStart = headersEnd >= 0 && headersEnd < next ? headersEnd + 4 : partStart;
			byte[] content = text.substring(contentStart, next).getBytes(StandardCharsets.ISO_8859_1);
			parts.add(new AbstractAttachment(header(headers, "content-type"), header(headers, "content-id"), content)); //$NON-NLS-1$ //$NON-NLS-2$
			start = next + 2;
			if (text.startsWith("--", start + delimiter.length())) //$NON-NLS-1$
				break;
		}
		if (parts.isEmpty())
			throw new IOException("No MIME part"); //$NON-NLS-1$
		return parts.toArray(new AbstractAttachment[0]);
	}

	/** @return the records of a DIME message (chunked records joined), in order */
	public static AbstractAttachment[] getAttachmentsFromStreamForDime(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		List<AbstractAttachment> records = new ArrayList<AbstractAttachment>();
		java.io.ByteArrayOutputStream chunks = null;
		String type = null, id = null;
		boolean last = false;
		while (!last) {
			int b0 = in.readUnsignedByte();
			in.readUnsignedByte();
			int optionsLength = in.readUnsignedShort();
			int idLength = in.readUnsignedShort();
			int typeLength = in.readUnsignedShort();
			int dataLength = in.readInt();
			last = (b0 & 0x02) != 0;
			boolean chunked = (b0 & 0x01) != 0;
			in.readFully(new byte[pad(optionsLength)]);
			String recordId = read(in, idLength);
			String recordType = read(in, typeLength);
			byte[] data = new byte[dataLength];
			in.readFully(data);
			in.readFully(new byte[pad(dataLength) - dataLength]);
			if (chunks == null) {
				chunks = new java.io.ByteArrayOutputStream();
				type = recordType;
				id = recordId;
			}
			chunks.write(data);
			if (!chunked) {
				records.add(new AbstractAttachment(type, id, chunks.toByteArray()));
				chunks = null;
			}
		}
		return records.toArray(new AbstractAttachment[0]);
	}

	private static int pad(int length) {
		return (length + 3) / 4 * 4;
	}

	private static String read(DataInputStream in, int length) throws IOException {
		byte[] b = new byte[pad(length)];
		in.readFully(b);
		return new String(b, 0, length, StandardCharsets.US_ASCII);
	}

	private static String header(String headers, String name) {
		for (String line : headers.split("\r\n")) { //$NON-NLS-1$
			int colon = line.indexOf(':');
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name))
				return line.substring(colon + 1).trim();
		}
		return null;
	}
}
