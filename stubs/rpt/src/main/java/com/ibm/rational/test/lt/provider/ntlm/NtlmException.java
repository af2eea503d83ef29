/*
 * Stand-in, not the real product: the test workbench's NTLM provider, a message that is no NTLM message of the
 * expected type.
 */
package com.ibm.rational.test.lt.provider.ntlm;

public class NtlmException extends Exception {

	private static final long serialVersionUID = 1L;

	public NtlmException(String message) {
		super(message);
	}
}
