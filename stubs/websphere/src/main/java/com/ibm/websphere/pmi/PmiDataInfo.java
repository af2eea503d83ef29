/*
 * Stand-in for the PMI description of a statistic's data (WSStatistic.getDataInfo()): its type, one of the TYPE_*
 * numbers below.
 */
package com.ibm.websphere.pmi;

import java.io.Serializable;

public class PmiDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int TYPE_LONG = 2;
	public static final int TYPE_STAT = 4;
	public static final int TYPE_LOAD = 5;
	public static final int TYPE_AVGSTAT = 6;
	public static final int TYPE_RANGE = 7;

	private final int type;

	public PmiDataInfo(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
