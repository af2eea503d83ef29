package com.ibm.rational.test.lt.execution.html.views;

import java.io.ByteArrayOutputStream;

/**
 * Turns response content that the test log holds in ASCII form back into its bytes. In that form a
 * byte that is not printable ASCII is written as a backslash and two hex digits (a line feed as
 * "\0a"), a backslash as two backslashes, and every other character stands for itself.
 */
public class Desasciify {

	private Desasciify() {
	}

	public static byte[] convert(String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(text.length());
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == '\\') {
				out.write('\\');
				i += 2;
			} else if (c == '\\' && i + 2 < text.length() && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2))) {
				out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
				i += 3;
			} else {
				out.write(c);
				i++;
			}
		}
		return out.toByteArray();
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}
}
