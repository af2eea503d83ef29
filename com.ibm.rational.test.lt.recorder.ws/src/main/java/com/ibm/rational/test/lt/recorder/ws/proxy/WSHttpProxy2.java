package com.ibm.rational.test.lt.recorder.ws.proxy;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reading of HTTP messages as the web-service recorder's HTTP proxy relays them: the header block,
 * then a body of the announced length or in chunks, kept as sent.
 */
public class WSHttpProxy2 {

	/**
	 * Reads the first line and the headers up to the empty line, which is consumed.
	 *
	 * @param headers receives each header's value under its name
	 * @param lowerCaseNames whether the names are put in lower case
	 * @return the lines read, each ended by CRLF, without the empty line
	 */
	public static String readHeaders(InputStream in, Map<String, String> headers, boolean lowerCaseNames) throws IOException {
		StringBuilder block = new StringBuilder();
		boolean first = true;
		for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
			block.append(line).append("\r\n"); //$NON-NLS-1$
			int colon = line.indexOf(':');
			if (!first && colon > 0) {
				String name = line.substring(0, colon).trim();
				headers.put(lowerCaseNames ? name.toLowerCase() : name, line.substring(colon + 1).trim());
			}
			first = false;
		}
		return block.toString();
	}

	/** @return the bytes of the body whose Content-Length header value is given */
	public static byte[] readContents(InputStream in, String contentLength) throws IOException {
		byte[] body = new byte[Integer.parseInt(contentLength.trim())];
		int read = 0;
		while (read < body.length) {
			int n = in.read(body, read, body.length - read);
			if (n < 0) {
				throw new EOFException();
			}
			read += n;
		}
		return body;
	}

	/** @return a chunked body as sent: every chunk with its size line, the last chunk and trailer */
	public static byte[] readChunkedContents(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		while (true) {
			String sizeLine = readLine(in);
			write(out, sizeLine);
			int semi = sizeLine.indexOf(';');
			int size = Integer.parseInt((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
			if (size == 0) {
				for (String trailer = readLine(in); !trailer.isEmpty(); trailer = readLine(in)) {
					write(out, trailer);
				}
				write(out, ""); //$NON-NLS-1$
				return out.toByteArray();
			}
			out.write(readContents(in, String.valueOf(size)));
			readLine(in);
			write(out, ""); //$NON-NLS-1$
		}
	}

	private static void write(ByteArrayOutputStream out, String line) {
		out.writeBytes((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1)); //$NON-NLS-1$
	}

	/** @return the next line without its CR LF (or LF) */
	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) != '\n') {
			if (c < 0) {
				throw new EOFException();
			}
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}
}
