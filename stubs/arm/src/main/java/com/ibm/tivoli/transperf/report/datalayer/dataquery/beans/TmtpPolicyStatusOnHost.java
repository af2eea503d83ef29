/*
 * Stand-in for the TMTP data-query beans: the status of one management policy on one monitored
 * host, as the data-query service returns it.
 */
package com.ibm.tivoli.transperf.report.datalayer.dataquery.beans;

import java.io.Serializable;

public class TmtpPolicyStatusOnHost implements Serializable {
	private static final long serialVersionUID = 1L;

	private TmtpHost armHost;

	public TmtpHost getArmHost() {
		return armHost;
	}

	public void setArmHost(TmtpHost value) {
		armHost = value;
	}

	private int overallStatus;

	public int getOverallStatus() {
		return overallStatus;
	}

	public void setOverallStatus(int value) {
		overallStatus = value;
	}

	private int relationMapID;

	public int getRelationMapID() {
		return relationMapID;
	}

	public void setRelationMapID(int value) {
		relationMapID = value;
	}

	private String transactionName;

	public String getTransactionName() {
		return transactionName;
	}

	public void setTransactionName(String value) {
		transactionName = value;
	}
}
