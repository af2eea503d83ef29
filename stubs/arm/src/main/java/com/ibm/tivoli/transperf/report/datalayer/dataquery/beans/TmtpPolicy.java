/*
 * Stand-in for the TMTP data-query beans: a management policy (its id, name and type).
 */
package com.ibm.tivoli.transperf.report.datalayer.dataquery.beans;

import java.io.Serializable;

public class TmtpPolicy implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer mgmtPolicyID;

	public Integer getMgmtPolicyID() {
		return mgmtPolicyID;
	}

	public void setMgmtPolicyID(Integer value) {
		mgmtPolicyID = value;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String value) {
		type = value;
	}
}
