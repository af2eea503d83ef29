/*
 * Declares the byte layout of a correlator suffix and the contract for building one and for
 * converting a UUID string to and from bytes.
 */
package com.ibm.rpa.runtime.adapter.util;

public interface IArmCorrelatorSuffix {

	/**
	 * 24 is 1 length byte, 4 IPv4 bytes, 2 port bytes and 17 UUID bytes; for IPv6 it is 1 + 16 + 2
	 * + 17 = 36.
	 */
	public final int CORRELATOR_SUFFIX_SIZE_IP_v4 = 24;
	public final int CORRELATOR_SUFFIX_SIZE_IP_v6 = 36;
	public final int CORRELATOR_SUFFIX_HOST_IP_LENGTH = 1;
	public final int CORRELATOR_SUFFIX_HOST_IP_v4 = 4;
	public final int CORRELATOR_SUFFIX_HOST_IP_v6 = 16;
	public final int CORRELATOR_SUFFIX_REMOTE_AGENT_CONTROLLER_PORT = 2;
	public final int CORRELATOR_SUFFIX_AGENT_UUID = 17;
	public final int CORRELATOR_GUID_ENCODED_SIZE = 17;
	public final String CORRELATOR_STRING_CHARSET = "UTF-8";
	public final int WINDOWS_PLATFORM = 1;
	public final int NON_WINDOWS_PLATFORM = 0;

	public byte[] getCorrelatorSuffix();

	public byte[] encodeUUID(String uuid);

	public String decodeUUID(byte[] guid);

}
