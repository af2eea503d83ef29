package com.ibm.rpa.rstat.rpc;

/**
 * Raised from deserialize() when the received bytes do not form a valid message. Unchecked, since
 * XDRTransferable.deserialize declares no exception.
 */
public class DeserializationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DeserializationException(String message) {
		super(message);
	}
}
