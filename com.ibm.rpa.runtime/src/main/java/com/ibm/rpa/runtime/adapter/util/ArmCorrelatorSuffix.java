package com.ibm.rpa.runtime.adapter.util;

import com.ibm.rpa.util.Convert;
import com.ibm.tivoli.transperf.arm.plugin.IArmCompletedTransactionInstance;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * Holds ARM correlator suffix decoded information. Defines methods to encode
 * & decode each elements of ARM correlator suffix.
 */
public class ArmCorrelatorSuffix implements
		IArmCorrelatorSuffix {

	/**
	 * 4 for IPv4, 16 for IPv6; written as the first byte of the encoded suffix.
	 */
	private int ipLength;

	private InetAddress ip;

	private String agentUUID;

	private int remoteAgentControllerPort;

    //Singleton instance
    private static ArmCorrelatorSuffix _instance = new ArmCorrelatorSuffix();

	/**
	 * Used for the singleton instance.
	 */
	private ArmCorrelatorSuffix() {
		// With ip null, toString reports "Not Initialized."
		ipLength = 0;
		ip = null;
		agentUUID = null;
		remoteAgentControllerPort = 0;
	}

	/**
	 * Set the correlator suffix attributes.
	 *
	 * @param ipLength
	 * @param ip
	 * @param agentUUID
	 * @param remoteAgentControllerPort
	 */
	public ArmCorrelatorSuffix(int ipLength, InetAddress ip, String agentUUID,
			int remoteAgentControllerPort) {
		super();

		this.ipLength = ipLength;
		this.ip = ip;
		this.agentUUID = agentUUID;
		this.remoteAgentControllerPort = remoteAgentControllerPort;
	}

	/**
	 * Decodes the correlator suffix data to suffix attributes.
	 *
	 * @param correlatorSuffix
	 * @throws UnknownHostException
	 */
	public ArmCorrelatorSuffix(byte[] correlatorSuffix)
			throws UnknownHostException {
		super();

		// Layout: 1 length byte, the address, a 2-byte big-endian port, then a 17-byte UUID. A
		// length other than 4 or 16 leaves addr null, so the address read fails.
		ByteBuffer buffer = ByteBuffer.wrap(correlatorSuffix);
		this.ipLength = (int)buffer.get();

		byte[] addr = null;
		if (ipLength == CORRELATOR_SUFFIX_HOST_IP_v4){
			addr = new byte[CORRELATOR_SUFFIX_HOST_IP_v4];
		} else if (ipLength == CORRELATOR_SUFFIX_HOST_IP_v6){
			addr = new byte[CORRELATOR_SUFFIX_HOST_IP_v6];
		}

		buffer.get(addr,0,ipLength);
		this.ip = InetAddress.getByAddress(addr);

		this.remoteAgentControllerPort = buffer.getShort() & 0xFFFF;

		byte[] uuid = new byte[CORRELATOR_SUFFIX_AGENT_UUID];
		buffer.get(uuid,0,CORRELATOR_SUFFIX_AGENT_UUID);
		this.agentUUID = this.decodeUUID(uuid);
	}


	/**
	 * Buffer sizes follow the layout: IPv4 1+4+2+17 = 24 bytes, IPv6 1+16+2+17 = 36.
	 */
	public byte[] getCorrelatorSuffix() {

		byte[] suffix = null;

		//Check if ip is v4
		if(ipLength == CORRELATOR_SUFFIX_HOST_IP_v4){
			suffix = new byte[CORRELATOR_SUFFIX_SIZE_IP_v4];
		} else if(ipLength == CORRELATOR_SUFFIX_HOST_IP_v6){
			suffix = new byte[CORRELATOR_SUFFIX_SIZE_IP_v6];
		}

		ByteBuffer suffixBuffer = ByteBuffer.wrap(suffix);

		// byte 1 = ipv4/ipv6
		suffixBuffer.put((byte) this.getIpLength());
		// next bytes = address
		suffixBuffer.put(this.getIp().getAddress());
		// RACPort
		suffixBuffer.put(Convert.HexadecimalToByteArray(padCharacters(Integer.toHexString(this
				.getRemoteAgentControllerPort()), 4)));
		// 17 bytes = agent UUID
		suffixBuffer.put(this.encodeUUID(this.getAgentUUID()));

		return suffix;
	}

	/**
	 * @return Returns the agentUUID.
	 */
	public String getAgentUUID() {
		return this.agentUUID;
	}
	/**
	 * Set the agentUID.
	 *
	 * @param agentUUID
	 */
	public void setAgentUUID(String agentUUID) {
		this.agentUUID = agentUUID;
	}

	/**
	 * Returns ip address attribute.
	 */
	public InetAddress getIp() {
		return ip;
	}
	/**
	 * Set the ip address attribute.
	 *
	 * @param ip
	 */
	public void setIp(InetAddress ip) {
		this.ip = ip;
	}

	/**
	 * Return the ip address length. ip version 4 or 6 length.
	 */
	public int getIpLength() {
		return ipLength;
	}

	/**
	 * Set the ip address length.
	 *
	 * @param ipLength
	 */
	public void setIpLength(byte ipLength) {
		this.ipLength = ipLength;
	}

	/**
	 * Return the Remote Agent Controller port.
	 */
	public int getRemoteAgentControllerPort() {
		return remoteAgentControllerPort;
	}
	/**
	 * Set the Remote Agent Controller port.
	 *
	 * @param remoteAgentControllerPort
	 */
	public void setRemoteAgentControllerPort(int remoteAgentControllerPort) {
		this.remoteAgentControllerPort = remoteAgentControllerPort;
	}

	/**
	 * Extracts and encodes the ARM agent UUID to a byte array.
	 *
	 * @param uuid Agent UUID
	 */
	public static byte[] encodeAgentUUID(String uuid) {
		return _instance.encodeUUID(uuid);
	}


	/**
	 * Encodes the UUID into an array of bytes.
	 *
	 * @param uuid - uuid to encode
	 **/
	public byte[] encodeUUID(String uuid) {
		// 17 bytes: one flag byte, then 16 data bytes. Flag 0 marks the decimal "UUID-a-b-c-d"
		// form, where each token becomes a 4-byte int (1+4*4 = 17). Flag 1 marks hex tokens copied
		// as written, so 32 hex digits fill 16 bytes. A decimal token above Integer.MAX_VALUE
		// throws NumberFormatException.
		byte[] guid = new byte[CORRELATOR_GUID_ENCODED_SIZE];
		ByteBuffer buffer = ByteBuffer.wrap (guid);

		String[] uuidTokens = uuid.split("-");
		if (uuid.startsWith("UUID-")) {
			// encode decimal tokens.
			buffer.put((byte)0);

			for (int i=1; i < uuidTokens.length; i++)
			{
				String hexString = Integer.toHexString(
						Integer.valueOf(uuidTokens[i]).intValue());
				buffer.put(Convert.HexadecimalToByteArray(
						padCharacters(hexString, 8)));
			}
		} else {
			// encode hexadecimal tokens.
			buffer.put((byte)1);

			for (int i=0; i < uuidTokens.length; i++){
				buffer.put(Convert.HexadecimalToByteArray(uuidTokens[i]));
			}
		}

		return guid;
	}


    /**
     * Decodes the ARM UUID from the byte buffer provided.
     *
     * @param guid display guid
     * @return RPA UUID
     */
	public static String decodeAgentUUID(byte[] guid) {
		return _instance.decodeUUID(guid);
	}


	/**
	 * Decodes the specified byteArray into a UUID.
	 *
	 * @see com.ibm.rpa.runtime.adapter.util.IArmCorrelatorSuffix#decodeUUID(byte[])
	 */
	public String decodeUUID(byte[] guid) {
		// Flag 0 rebuilds "UUID-a-b-c-d" from four signed ints. Flag 1 yields the 8-4-4-4-12 hex
		// form, with the last group joined from a 4-digit char and an 8-digit int. Any other flag
		// returns an empty string.
		String uuid = "";

		ByteBuffer buffer = ByteBuffer.wrap (guid);

		int os = buffer.get();
		if (os == 0) {
			// Decimal tokens
			uuid += "UUID";
			for (int i=0; i <4; i++) {
				uuid += ("-" + Integer.toString(buffer.getInt()));
			}
			return uuid;
		}

		if (os == 1) {
			uuid += padCharacters(Integer.toHexString(buffer.getInt()),8);
			uuid += '-';
			uuid += padCharacters(Integer.toHexString(buffer.getChar()),4);
			uuid += '-';
			uuid += padCharacters(Integer.toHexString(buffer.getChar()),4);
			uuid += '-';
			uuid += padCharacters(Integer.toHexString(buffer.getChar()),4);
			uuid += '-';
			uuid += padCharacters(Integer.toHexString(buffer.getChar()),4);
			uuid += padCharacters(Integer.toHexString(buffer.getInt()),8);
		}
		return uuid;
	}


	/**
	 * Left-pads the sequence with zeros up to the given number of characters.
	 *
	 * @param sequence
	 * @param numberOfCharacters
	 * @return the padded sequence
	 */
	private String padCharacters(String sequence,
			int numberOfCharacters) {
		String m_str = "";
		// A sequence already at or over the width is returned unchanged.
		for (int i = 1; i <= (numberOfCharacters - sequence.length()); i++) {
			m_str += "0";
		}
		m_str += sequence;
		return m_str;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.rpa.runtime.adapter.util.IArmCorrelatorSuffix#compareTo(com.ibm
	 * .rpa.runtime.adapter.util.IArmCorrelatorSuffix)
	 */
	public boolean compareTo( ArmCorrelatorSuffix correlatorSuffix) {

		// True when both suffixes name the same host, the reverse of isRemoteInvocation.
		return !isRemoteInvocation(this.getCorrelatorSuffix(), correlatorSuffix.getCorrelatorSuffix());
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.rpa.runtime.adapter.util.IArmCorrelatorSuffix#compareTo(byte[])
	 */
	public boolean compareTo(byte[] correlatorSuffix) {

		return !isRemoteInvocation(this.getCorrelatorSuffix(), correlatorSuffix);
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.rpa.runtime.adapter.util.IArmCorrelatorSuffix#isRemoteInvocation(
	 * byte[], byte[])
	 */
	public static boolean isRemoteInvocation(byte[] parentCorrelatorSuffix,
			byte[] currentCorrelatorSuffix) {

		// If the parent counterpart is not available then it is not treated
		// as a remote invocation.
		if (parentCorrelatorSuffix == null) {
			// A null current suffix with a non-null parent is not guarded and would throw below.
			return false;
		}


		// If the byte arrays are not same length then there is different
		// IIARMs and so it is a remote invocation.
		if (currentCorrelatorSuffix.length != parentCorrelatorSuffix.length) {
			// Port and agent UUID are never compared, so two agents on one host count as local.
			return true;
		}

		// Check if one is ipv4 and the other is ipv6 then it is a remote
		// invocation.
		if (currentCorrelatorSuffix[0] != parentCorrelatorSuffix[0]) {
			return true;
		}

		// Now compare the ip address.
		return compareIPAddressBytes(currentCorrelatorSuffix, parentCorrelatorSuffix, currentCorrelatorSuffix[0]);
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.rpa.runtime.adapter.util.IArmCorrelatorSuffix#isRemoteInvocation(
	 * ICompletedTransactionInstance transaction)
	 */
	public static boolean isRemoteInvocation(
			IArmCompletedTransactionInstance transaction) {
		return isRemoteInvocation(
				transaction.getParentCorrelatorSuffix(), transaction
						.getCurrentCorrelatorSuffix());
	}


	/**
	 * @param x
	 * @param y
	 * @param length
	 *            number of address bytes to compare
	 * @return true if the addresses differ
	 */
	private static boolean compareIPAddressBytes(byte[] x, byte[] y, int length) {
		// Starts at 1 because byte 0 is the length; bytes 1..length hold the address.
		for (int i = 1; i <= length; i++) {
			if (x[i] != y[i]) {
				return true;
			}
		}
		return false;
	}


    /**
     *
     * @see Object#toString()
     */
    public String toString() {
    	// ip is null until set, for example on the singleton instance.
    	try{
			return "IPv=" + ipLength + ",IP=" + ip.getHostAddress() + ",AgentUUID="
					+ agentUUID + ",RACPort=" + remoteAgentControllerPort;
    	} catch(NullPointerException e){
    		return "Not Initialized.";
    	}
    }

}
