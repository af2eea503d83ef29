/*
 * Stand-in for the Tivoli SNMP API's SNMPv3 session (user-based security), over SNMP4J's USM.
 * Security level 1 noAuthNoPriv, 2 authNoPriv, 3 authPriv; authentication protocol 0 none, 1 MD5,
 * 2 SHA; privacy protocol 0 none, 1 DES, 2 AES-128. The one password keys both. The agent's engine
 * ID is discovered by SNMP4J on the first request.
 */
package com.tivoli.snmp;

import com.tivoli.snmp.data.OctetString;

import java.net.InetAddress;

import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.UdpAddress;

public class SnmpV3Session extends SnmpSession {

	public static final OctetString DEFAULT_CONTEXTENGINEID = new OctetString(new byte[0]);

	public static final OctetString DEFAULT_CONTEXTNAME = new OctetString(new byte[0]);

	private final OctetString contextEngineID;
	private final OctetString contextName;

	private SnmpV3Session(Snmp snmp, UserTarget<UdpAddress> target, InetAddress address, OctetString contextEngineID, OctetString contextName) {
		super(snmp, target, address);
		this.contextEngineID = contextEngineID;
		this.contextName = contextName;
	}

	public static SnmpV3Session open(String hostname, int retries, int timeout, int port, int maxMessageSize, int securityLevel,
			OctetString contextEngineID, OctetString contextName, String userName, String password, int authProtocol, int privProtocol) throws SnmpSocketException {
		InetAddress address = resolve(hostname);
		org.snmp4j.smi.OID auth = authProtocol == 1 ? AuthMD5.ID : authProtocol == 2 ? AuthSHA.ID : null;
		org.snmp4j.smi.OID priv = privProtocol == 1 ? PrivDES.ID : privProtocol == 2 ? PrivAES128.ID : null;
		org.snmp4j.smi.OctetString name = new org.snmp4j.smi.OctetString(userName == null ? "" : userName); //$NON-NLS-1$
		USM usm = new USM(SecurityProtocols.getInstance(), new org.snmp4j.smi.OctetString(MPv3.createLocalEngineID()), 0);
		usm.addUser(new UsmUser(name, auth, auth == null ? null : new org.snmp4j.smi.OctetString(password),
				priv, priv == null ? null : new org.snmp4j.smi.OctetString(password)));
		UserTarget<UdpAddress> target = new UserTarget<UdpAddress>();
		target.setAddress(new UdpAddress(address, port));
		target.setVersion(SnmpConstants.version3);
		target.setSecurityName(name);
		target.setSecurityLevel(securityLevel);
		target.setRetries(retries);
		target.setTimeout(timeout);
		target.setMaxSizeRequestPDU(maxMessageSize);
		return new SnmpV3Session(listen(usm), target, address, contextEngineID, contextName);
	}

	protected PDU newPDU() {
		ScopedPDU pdu = new ScopedPDU();
		pdu.setContextEngineID(new org.snmp4j.smi.OctetString(contextEngineID.getValue()));
		pdu.setContextName(new org.snmp4j.smi.OctetString(contextName.getValue()));
		return pdu;
	}
}
