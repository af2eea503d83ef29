/*
 * Stand-in, not the real product: the test workbench's NTLM provider, the first (type 1) message of an NTLM
 * handshake, with the client's domain and workstation.
 */
package com.ibm.rational.test.lt.provider.ntlm;

public class NtlmNegotiateMessage {

	private final String base64;

	public NtlmNegotiateMessage(String base64) {
		this.base64 = base64;
	}

	public NtlmParameters decode() throws NtlmException {
		byte[] msg = NtlmUtil.decode(base64, 1);
		int flags = NtlmUtil.int32(msg, 12);
		// names of a negotiate message are OEM strings
		return new NtlmParameters(NtlmUtil.string(msg, 16, flags & ~1), NtlmUtil.string(msg, 24, flags & ~1), null);
	}
}
