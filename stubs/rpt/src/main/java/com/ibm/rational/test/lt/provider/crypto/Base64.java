/*
 * Stand-in, not the real product: the test workbench's Base64 codec, handing on to the JDK's.
 */
package com.ibm.rational.test.lt.provider.crypto;

public class Base64 {

	/** Decodes Base64 text (line breaks allowed). */
	public byte[] decode(byte[] encoded) {
		return java.util.Base64.getMimeDecoder().decode(encoded);
	}
}
