/*
 * Stand-in for the Tivoli SNMP API's MIB source stream: the text of a MIB file, read as ASCII
 * (UTF-8) or, when most of its first bytes are EBCDIC letters and blanks, as EBCDIC (IBM-1047).
 */
package com.tivoli.snmp.metadata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class EBCDICorASCII_CharStream {

	private final InputStream in;
	private final int startLine;

	/**
	 * @param startLine the number of the stream's first line, for error messages
	 * @param startColumn not used here
	 */
	public EBCDICorASCII_CharStream(InputStream in, int startLine, int startColumn) {
		this.in = in;
		this.startLine = startLine;
	}

	int getStartLine() {
		return startLine;
	}

	/** The whole text; reads the stream to its end. */
	String readText() throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] block = new byte[8192];
		for (int n; (n = in.read(block)) > 0;) {
			buffer.write(block, 0, n);
		}
		byte[] bytes = buffer.toByteArray();
		int ebcdic = 0;
		int sample = Math.min(bytes.length, 512);
		for (int i = 0; i < sample; i++) {
			int b = bytes[i] & 0xff;
			// EBCDIC blank (0x40) and letters (0x81-0xE9) are rare or invalid in ASCII text
			if (b == 0x40 || b >= 0x81 && b <= 0xe9) {
				ebcdic++;
			}
		}
		Charset charset = ebcdic * 2 > sample && sample > 0 ? Charset.forName("IBM1047") : StandardCharsets.UTF_8; //$NON-NLS-1$
		return new String(bytes, charset);
	}
}
