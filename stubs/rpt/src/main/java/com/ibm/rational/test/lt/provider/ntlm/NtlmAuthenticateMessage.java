/*
 * Stand-in, not the real product: the test workbench's NTLM provider, the third (type 3) message of an NTLM
 * handshake, with the user's domain, name and workstation.
 */
package com.ibm.rational.test.lt.provider.ntlm;

public class NtlmAuthenticateMessage {

	private final String base64;

	public NtlmAuthenticateMessage(String base64) {
		this.base64 = base64;
	}

	public NtlmParameters decode() throws NtlmException {
		byte[] msg = NtlmUtil.decode(base64, 3);
		int flags = msg.length >= 64 ? NtlmUtil.int32(msg, 60) : 0;
		return new NtlmParameters(NtlmUtil.string(msg, 28, flags), NtlmUtil.string(msg, 44, flags), NtlmUtil.string(msg, 36, flags));
	}
}
