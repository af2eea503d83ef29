/*
 * Stand-in, not the real product: the test workbench's execution kernel. A statistics tree that
 * keeps nothing, for runs whose figures nobody reads (recording from playback).
 */
package com.ibm.rational.test.lt.kernel.statistics.impl;

import com.ibm.rational.test.lt.kernel.statistics.IStatTree;

public class NoOpStatistics extends Distribution {

	private static final NoOpStatistics INSTANCE = new NoOpStatistics();

	public static IStatTree getInstance() {
		return INSTANCE;
	}

	@Override
	public IStatTree getStat(String name, StatType childType) {
		return this;
	}

	@Override
	public void increment(long by) {
	}

	@Override
	public void submitDataPoint(long value) {
	}
}
