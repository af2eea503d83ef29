/*
 * Stand-in for the PMI WSRangeStatistic: a level that goes up and down (data type 5, or 7 for a level held within
 * bounds, such as a pool's size).
 */
package com.ibm.websphere.pmi.stat;

import com.ibm.websphere.pmi.PmiDataInfo;

public class WSRangeStatistic extends WSStatistic {

	private static final long serialVersionUID = 1L;

	private long current;

	public WSRangeStatistic(int id, String name, String description, boolean bounded, long current) {
		super(id, name, description, bounded ? PmiDataInfo.TYPE_RANGE : PmiDataInfo.TYPE_LOAD);
		this.current = current;
	}

	public long getCurrent() {
		return current;
	}

	/**
	 * Moves the level (the server's side).
	 */
	public void set(long value) {
		current = value;
	}

	/**
	 * A level has gathered nothing to reset: it stays.
	 */
	public void resetOnClient(WSStatistic baseline) {
	}
}
