/*
 * Stand-in for the Tivoli SNMP API's octet string: a byte string, shown as text.
 */
package com.tivoli.snmp.data;

import java.nio.charset.StandardCharsets;

public class OctetString {

	private final byte[] value;

	public OctetString(byte[] value) {
		this.value = value;
	}

	public byte[] getValue() {
		return value;
	}

	public String toString() {
		return new String(value, StandardCharsets.UTF_8);
	}
}
