/*
 * Stand-in, not the real product: the test workbench's Base64 codec, handing on to the JDK's
 * (MIME flavour, so line breaks in the encoded text are skipped).
 */
package com.ibm.rational.test.lt.provider.crypto;

public class Base64 {

	public String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}

	/** @return the decoded bytes, or null if the bytes are not Base64 text */
	public byte[] decode(byte[] encoded) {
		try {
			return java.util.Base64.getMimeDecoder().decode(encoded);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
