/*
 * Stand-in for the Tivoli SNMP API's community session (SNMPv1 and v2c), over SNMP4J: each session
 * has its own UDP socket and answers send() synchronously. Until changed, a session talks to port
 * 161 with the community "public", message version 0 (SNMPv1; 1 is SNMPv2c), waits 1000 ms for an
 * answer and retries once.
 */
package com.tivoli.snmp;

import com.tivoli.snmp.data.EndOfMibView;
import com.tivoli.snmp.data.OID;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.snmp4j.AbstractTarget;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.USM;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpSession {

	protected final Snmp snmp;
	protected final AbstractTarget<UdpAddress> target;
	private final InetAddress address;

	protected SnmpSession(Snmp snmp, AbstractTarget<UdpAddress> target, InetAddress address) {
		this.snmp = snmp;
		this.target = target;
		this.address = address;
	}

	public static SnmpSession open(String hostname) throws SnmpSocketException {
		InetAddress address = resolve(hostname);
		CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(new UdpAddress(address, 161), new OctetString("public")); //$NON-NLS-1$
		target.setVersion(SnmpConstants.version1);
		target.setTimeout(1000);
		target.setRetries(1);
		return new SnmpSession(listen(null), target, address);
	}

	static InetAddress resolve(String hostname) throws SnmpSocketException {
		try {
			return InetAddress.getByName(hostname);
		} catch (UnknownHostException e) {
			throw new SnmpSocketException(e);
		}
	}

	/**
	 * An SNMP4J engine on a new local UDP socket, with the SNMPv3 model when a USM is given.
	 */
	static Snmp listen(USM usm) throws SnmpSocketException {
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		if (usm != null) {
			dispatcher.addMessageProcessingModel(new MPv3(usm));
		}
		try {
			Snmp snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping());
			snmp.listen();
			return snmp;
		} catch (IOException e) {
			throw new SnmpSocketException(e);
		}
	}

	public void changeRemotePort(int port) {
		target.setAddress(new UdpAddress(address, port));
	}

	public void changeCommName(String community) {
		((CommunityTarget<UdpAddress>) target).setCommunity(new OctetString(community));
	}

	/** The message version: 0 SNMPv1, 1 SNMPv2c. */
	public void setVersion(int version) {
		target.setVersion(version);
	}

	public void changeRetries(int retries) {
		target.setRetries(retries);
	}

	public SnmpPDU makePDU() {
		return new SnmpPDU();
	}

	protected PDU newPDU() {
		return new PDU();
	}

	/**
	 * Sends the request's OIDs with its operation and waits for the answer. Never null: without a
	 * usable answer the returned PDU carries the request's OIDs and an error status.
	 */
	public SnmpPDU send(SnmpPDU request) {
		PDU pdu = newPDU();
		pdu.setType(PDU.GET + request.operation);
		SnmpPDU reply = new SnmpPDU();
		for (int i = 0; i < request.varBindCount(); i++) {
			long[] arcs = request.varBindAt(i).getOID().value;
			int[] value = new int[arcs.length];
			for (int j = 0; j < arcs.length; j++) {
				value[j] = (int) arcs[j];
			}
			pdu.add(new VariableBinding(new org.snmp4j.smi.OID(value)));
		}
		try {
			ResponseEvent<UdpAddress> event = snmp.send(pdu, target);
			PDU response = event.getResponse();
			if (response == null) {
				reply.errorStatus = SnmpPDU.NO_AUTHENTICATED_ANSWER;
			} else {
				reply.operation = response.getType() - PDU.GET;
				reply.errorStatus = response.getType() == PDU.REPORT ? SnmpPDU.NO_AUTHENTICATED_ANSWER : response.getErrorStatus();
				if (reply.errorStatus == 0) {
					for (VariableBinding vb : response.getVariableBindings()) {
						reply.addVarBind(new OID(vb.getOid().toUnsignedLongArray()), toVar(vb.getVariable()));
					}
					return reply;
				}
			}
		} catch (IOException e) {
			reply.errorStatus = SnmpPDU.SEND_FAILED;
		}
		for (int i = 0; i < request.varBindCount(); i++) {
			reply.addVarBind(request.varBindAt(i).getOID());
		}
		return reply;
	}

	private static Object toVar(Variable v) {
		switch (v.getSyntax()) {
		case SMIConstants.SYNTAX_INTEGER32:
		case SMIConstants.SYNTAX_COUNTER32:
		case SMIConstants.SYNTAX_GAUGE32:
		case SMIConstants.SYNTAX_TIMETICKS:
			return Long.valueOf(v.toLong());
		case SMIConstants.SYNTAX_COUNTER64:
			return new BigInteger(Long.toUnsignedString(((Counter64) v).getValue()));
		case SMIConstants.EXCEPTION_END_OF_MIB_VIEW:
			return new EndOfMibView();
		default:
			return v.toString();
		}
	}

	public void close() {
		try {
			snmp.close();
		} catch (IOException e) {
			// the socket is gone either way
		}
	}
}
