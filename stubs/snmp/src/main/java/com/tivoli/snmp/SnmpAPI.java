/*
 * Stand-in for the Tivoli SNMP API's global set-up. Sessions own their sockets (see SnmpSession),
 * so the only shared state is SNMP4J's table of security protocols, which initialize fills with
 * the ones SnmpV3Session offers.
 */
package com.tivoli.snmp;

import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityProtocols;

public class SnmpAPI {

	/**
	 * @param option not used here (callers pass -1)
	 */
	public static synchronized void initialize(int option) {
		SecurityProtocols protocols = SecurityProtocols.getInstance();
		protocols.addAuthenticationProtocol(new AuthMD5());
		protocols.addAuthenticationProtocol(new AuthSHA());
		protocols.addPrivacyProtocol(new PrivDES());
		protocols.addPrivacyProtocol(new PrivAES128());
	}

	/**
	 * Nothing to release: each session closes its own socket.
	 */
	public static void terminate() {
	}
}
