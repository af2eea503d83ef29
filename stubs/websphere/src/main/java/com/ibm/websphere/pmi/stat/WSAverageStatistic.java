/*
 * Stand-in for the PMI WSAverageStatistic: the count and total of the samples taken (data type 6).
 */
package com.ibm.websphere.pmi.stat;

import com.ibm.websphere.pmi.PmiDataInfo;

public class WSAverageStatistic extends WSStatistic {

	private static final long serialVersionUID = 1L;

	private long count;
	private long total;

	public WSAverageStatistic(int id, String name, String description) {
		this(id, name, description, PmiDataInfo.TYPE_AVGSTAT);
	}

	protected WSAverageStatistic(int id, String name, String description, int type) {
		super(id, name, description, type);
	}

	/**
	 * The mean of the samples, 0 before the first.
	 */
	public double getMean() {
		return count == 0 ? 0 : (double) total / count;
	}

	/**
	 * Takes a sample (the server's side).
	 */
	public void add(long value) {
		count++;
		total += value;
	}

	public void resetOnClient(WSStatistic baseline) {
		WSAverageStatistic other = (WSAverageStatistic) baseline;
		count = other == null ? 0 : count - other.count;
		total = other == null ? 0 : total - other.total;
	}
}
