/*
 * Declares operations that turn ARM transaction data into method details, converted signatures,
 * parsed correlator suffixes, sequence counters and tickets. No shared state or call order is
 * defined here.
 */
package com.ibm.rpa.runtime.adapter.util;

import com.ibm.tivoli.transperf.arm.plugin.ArmMetric;
import com.ibm.tivoli.transperf.arm.plugin.ArmTransactionUUID;
import com.ibm.tivoli.transperf.arm.plugin.IInstanceRoot;
import com.ibm.tivoli.transperf.arm.plugin.IIterCount;

import java.net.UnknownHostException;

public interface IArmDataTransformer {

	/**
	 * Type labels as plain strings; IIOP's value is "RMI-IIOP", and WSREQ and WSPROV carry
	 * spelled-out Web Services names.
	 */
	public static final String SERVLET = "Servlet";
	public static final String FILTER = "Filter";
	public static final String JSP = "JSP";
	public static final String RMI = "RMI";
	public static final String IIOP = "RMI-IIOP";
	public static final String WSREQ = "Web Services Requestor";
	public static final String WSPROV = "Web Services Provider";
	public static final String JMS = "JMS";
	public static final String URI = "URI";
	public static final String JDBC = "JDBC";

	public static final String SQL_STATEMENT = "SQL_STATEMENT";

	/**
	 * Array positions 0, 1 and 2 for class name, method name and signature.
	 */
	public static final int CLASS_NAME_IDX = 0;
	public static final int METHOD_NAME_IDX = 1;
	public static final int SIGNATURE_IDX = 2;

	public String[] getMethodDetails(String appName, String transactionName, String txDetail, ArmMetric[] metrics);

	public String convertMethodSignature(String methodSignature);

	/**
	 * Declared to throw UnknownHostException, since the suffix holds host IP bytes that may be
	 * turned back into an address.
	 */
	public ArmCorrelatorSuffix getArmCorrelatorSuffix(byte[] correlatorSuffix) throws UnknownHostException;

	public long generateSequenceCounter(ArmTransactionUUID rootTxUUID, ArmTransactionUUID currentTxUUID,
			IInstanceRoot iroot, IIterCount iterCt);

	public long generateTicket(ArmTransactionUUID rootTxUUID, ArmTransactionUUID currentTxUUID, IInstanceRoot iroot,
			IIterCount iterCt);

}
