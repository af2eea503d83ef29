/*
 * Stand-in for the Tivoli SNMP API's protocol data unit, as made by SnmpSession.makePDU and returned
 * by SnmpSession.send. operation is the PDU's ASN.1 tag number: 0 GET, 1 GETNEXT, 2 the response,
 * 8 a report. errorStatus is the agent's error-status (0 none, 2 noSuchName, 16 authorizationError,
 * ...) or, when the agent gave no usable answer, one of the codes below.
 */
package com.tivoli.snmp;

import com.tivoli.snmp.data.OID;

import java.util.ArrayList;
import java.util.List;

public class SnmpPDU {

	/**
	 * No authenticated answer: the agent did not answer in time (an SNMPv1/v2c agent drops a
	 * request with an unknown community silently) or answered with a USM report (unknown user,
	 * wrong digest, decryption error).
	 */
	static final int NO_AUTHENTICATED_ANSWER = 103;

	/** The request could not be sent. */
	static final int SEND_FAILED = 101;

	public int operation;

	public int errorStatus;

	private final List<VarBind> varBinds = new ArrayList<VarBind>();

	public void addVarBind(OID oid) {
		varBinds.add(new VarBind(oid, null));
	}

	void addVarBind(OID oid, Object var) {
		varBinds.add(new VarBind(oid, var));
	}

	public VarBind varBindAt(int index) {
		return varBinds.get(index);
	}

	int varBindCount() {
		return varBinds.size();
	}
}
