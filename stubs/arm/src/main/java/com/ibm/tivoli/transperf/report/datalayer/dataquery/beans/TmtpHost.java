/*
 * Stand-in for the TMTP data-query beans: a monitored host.
 */
package com.ibm.tivoli.transperf.report.datalayer.dataquery.beans;

import java.io.Serializable;

public class TmtpHost implements Serializable {
	private static final long serialVersionUID = 1L;

	private String hostName;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String value) {
		hostName = value;
	}
}
