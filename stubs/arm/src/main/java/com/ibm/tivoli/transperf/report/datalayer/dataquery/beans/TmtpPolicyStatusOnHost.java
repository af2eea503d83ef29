/*
 * Stand-in for the TMTP data-query beans: the status of one management policy on one monitored
 * host, as the data-query service returns it.
 */
package com.ibm.tivoli.transperf.report.datalayer.dataquery.beans;

import java.io.Serializable;

public class TmtpPolicyStatusOnHost implements Serializable {
	private static final long serialVersionUID = 1L;
}
