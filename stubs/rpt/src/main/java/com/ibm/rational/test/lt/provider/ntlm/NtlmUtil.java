/*
 * Stand-in, not the real product: the test workbench's NTLM provider, the NTLMSSP signature, Base64, and reading the
 * fields of an NTLM message (little-endian security buffers: length, allocated, offset).
 */
package com.ibm.rational.test.lt.provider.ntlm;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class NtlmUtil {

	public static final byte[] NTLMMAGIC = { 'N', 'T', 'L', 'M', 'S', 'S', 'P', 0 };

	private static final int NEGOTIATE_UNICODE = 0x00000001;

	public static byte[] base64DecodeString(String s) {
		return Base64.getMimeDecoder().decode(s);
	}

	/** @return the decoded message, checked for the signature and the message type */
	static byte[] decode(String base64, int type) throws NtlmException {
		byte[] msg;
		try {
			msg = base64DecodeString(base64);
		} catch (IllegalArgumentException e) {
			throw new NtlmException(e.getMessage());
		}
		if (msg.length < 16 || !Arrays.equals(Arrays.copyOf(msg, 8), NTLMMAGIC) || int32(msg, 8) != type)
			throw new NtlmException("Not an NTLM type " + type + " message"); //$NON-NLS-1$ //$NON-NLS-2$
		return msg;
	}

	static int int32(byte[] b, int at) {
		return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
	}

	/** @return the string of the security buffer at that offset, or null when absent or empty */
	static String string(byte[] msg, int at, int flags) throws NtlmException {
		if (msg.length < at + 8)
			return null;
		int length = (msg[at] & 0xff) | (msg[at + 1] & 0xff) << 8;
		int offset = int32(msg, at + 4);
		if (length == 0)
			return null;
		if (offset < 0 || offset + length > msg.length)
			throw new NtlmException("Bad NTLM security buffer"); //$NON-NLS-1$
		return new String(msg, offset, length, (flags & NEGOTIATE_UNICODE) != 0 ? StandardCharsets.UTF_16LE : StandardCharsets.US_ASCII);
	}
}
