/*
 * Stand-in, not the real product: the test workbench's execution kernel. A loop of a generated
 * test: its children and how often they run (an index from start towards end by increment, or a
 * time in milliseconds, -1 without end), paced at a rate per period when pacing is set.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;

public class KLoop extends KContainer {

	private final int start;
	private final int end;
	private final int increment;
	private final boolean excludeEnd;
	private final long timeMillis;
	private double rate;
	private long periodMillis;
	private String distribution;
	private boolean delayFirst;

	public KLoop(IContainer parent, String name, String id, int start, int end, int increment, boolean excludeEnd, long timeMillis) {
		super(parent, name, id);
		this.start = start;
		this.end = end;
		this.increment = increment;
		this.excludeEnd = excludeEnd;
		this.timeMillis = timeMillis;
	}

	/** @param distribution CONSTANT or RANDOM */
	public void setPacing(double rate, long periodMillis, String distribution, boolean delayFirst) {
		this.rate = rate;
		this.periodMillis = periodMillis;
		this.distribution = distribution;
		this.delayFirst = delayFirst;
	}
}
