/*
 * Gives an IArmCompletedTransactionInstance that keeps no state and carries no transaction data.
 * Each boolean accessor returns false, each int accessor returns 0, and each array, map, string,
 * UUID or other object accessor returns null. Code that reads it must check for null before
 * dereferencing any object result.
 */
package com.ibm.rpa.runtime.arm.extension;

import com.ibm.tivoli.transperf.arm.plugin.ArmMetric;
import com.ibm.tivoli.transperf.arm.plugin.ArmTransactionUUID;
import com.ibm.tivoli.transperf.arm.plugin.IArmCompletedTransactionInstance;
import com.ibm.tivoli.transperf.arm.plugin.IInstanceRoot;
import com.ibm.tivoli.transperf.arm.plugin.IIterCount;

import java.util.Map;

/**
 * Completed transaction instance that carries no data; every accessor
 * returns false, 0 or null.
 */
public class SignalTransactionComplete implements IArmCompletedTransactionInstance {

	public boolean isMinInstance() {
		return false;
	}

	public boolean isMaxInstance() {
		return false;
	}

	public boolean isViolationInstance() {
		return false;
	}

	public boolean isTopologyInstance() {
		return false;
	}

	/**
	 * The start time accessors also return 0, so adding this response time to the start gives a
	 * completion time of 0 seconds and 0 nanoseconds.
	 */
	public int getResponseTimeSec() {
		return 0;
	}

	public int getResponseTimeNS() {
		return 0;
	}

	public int getStatus() {
		return 0;
	}

	public int getPatternID() {
		return 0;
	}

	/**
	 * Null rather than an empty array, so looping over the result throws NullPointerException.
	 */
	public ArmMetric[] getMetrics() {
		return null;
	}

	public int getStartTimeSec() {
		return 0;
	}

	public IInstanceRoot getInstanceRoot() {
		return null;
	}

	public IIterCount getParentIterCount() {
		return null;
	}

	public IIterCount getIterCount() {
		return null;
	}

	public int getCurrentThreadID() {
		return 0;
	}

	public int getParentThreadID() {
		return 0;
	}

	/**
	 * Both correlator suffix accessors return null, so reading a length needs a null check first.
	 */
	public byte[] getParentCorrelatorSuffix() {
		return null;
	}

	public byte[] getCurrentCorrelatorSuffix() {
		return null;
	}

	public int getStartTimeNS() {
		return 0;
	}

	public String getHostname() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	public String getApplicationName() {
		return null;
	}

	public String getApplicationGroup() {
		return null;
	}

	public String getApplicationInstance() {
		return null;
	}

	public Map getApplicationProperties() {
		return null;
	}

	public String getTransactionName() {
		return null;
	}

	public Map getTransactionProperties() {
		return null;
	}

	public String getTransactionDetail() {
		return null;
	}

	/**
	 * Root, parent and current transaction UUIDs are all null, so this instance links to no other
	 * transaction.
	 */
	public ArmTransactionUUID getRootTransactionUUID() {
		return null;
	}

	public ArmTransactionUUID getParentTransactionUUID() {
		return null;
	}

	public ArmTransactionUUID getCurrentTransactionUUID() {
		return null;
	}

	public int getManagementPolicyID() {
		return 0;
	}

}
