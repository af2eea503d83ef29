/*
 * Stand-in for the PMI WSCountStatistic: a count that only grows (data type 2).
 */
package com.ibm.websphere.pmi.stat;

import com.ibm.websphere.pmi.PmiDataInfo;

public class WSCountStatistic extends WSStatistic {

	private static final long serialVersionUID = 1L;

	private long count;

	public WSCountStatistic(int id, String name, String description) {
		super(id, name, description, PmiDataInfo.TYPE_LONG);
	}

	public long getCount() {
		return count;
	}

	/**
	 * Counts more (the server's side).
	 */
	public void increment(long by) {
		count += by;
	}

	public void resetOnClient(WSStatistic baseline) {
		count = baseline == null ? 0 : count - ((WSCountStatistic) baseline).count;
	}
}
