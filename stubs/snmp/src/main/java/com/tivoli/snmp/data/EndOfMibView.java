/*
 * Stand-in for the Tivoli SNMP API's endOfMibView exception value: an SNMPv2 agent's answer to a
 * GETNEXT past its last object.
 */
package com.tivoli.snmp.data;

public class EndOfMibView {

	public String toString() {
		return "endOfMibView"; //$NON-NLS-1$
	}
}
