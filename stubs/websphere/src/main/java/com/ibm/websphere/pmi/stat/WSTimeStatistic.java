/*
 * Stand-in for the PMI WSTimeStatistic: the samples are times in milliseconds (data type 4).
 */
package com.ibm.websphere.pmi.stat;

import com.ibm.websphere.pmi.PmiDataInfo;

public class WSTimeStatistic extends WSAverageStatistic {

	private static final long serialVersionUID = 1L;

	public WSTimeStatistic(int id, String name, String description) {
		super(id, name, description, PmiDataInfo.TYPE_STAT);
	}
}
