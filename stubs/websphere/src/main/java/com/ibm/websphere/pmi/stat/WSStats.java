/*
 * Stand-in for the PMI WSStats: one named stats group of a server (the server, a module or an instance in it) with its
 * statistics and the groups below it.
 */
package com.ibm.websphere.pmi.stat;

import java.io.Serializable;

public class WSStats implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final WSStatistic[] statistics;
	private final WSStats[] subStats;

	public WSStats(String name, WSStatistic[] statistics, WSStats[] subStats) {
		this.name = name;
		this.statistics = statistics;
		this.subStats = subStats;
	}

	public String getName() {
		return name;
	}

	public WSStatistic[] getStatistics() {
		return statistics;
	}

	public WSStats[] getSubStats() {
		return subStats;
	}

	/**
	 * Returns the statistic of this group with the name, or null.
	 */
	public WSStatistic getStatistic(String statisticName) {
		for (WSStatistic statistic : statistics) {
			if (statistic.getName() != null && statistic.getName().equals(statisticName))
				return statistic;
		}
		return null;
	}
}
