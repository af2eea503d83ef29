/*
 * Stand-in for the Tivoli SNMP API's variable binding: an OID and, in a reply, its value.
 */
package com.tivoli.snmp;

import com.tivoli.snmp.data.OID;

public class VarBind {

	private final OID oid;
	private final Object var;

	VarBind(OID oid, Object var) {
		this.oid = oid;
		this.var = var;
	}

	public OID getOID() {
		return oid;
	}

	/**
	 * The value: a number (Long, or BigInteger for Counter64) whose text is the plain decimal
	 * number, EndOfMibView, or the text of any other value (strings, addresses, noSuchObject,
	 * noSuchInstance); null in a request.
	 */
	public Object getVar() {
		return var;
	}
}
