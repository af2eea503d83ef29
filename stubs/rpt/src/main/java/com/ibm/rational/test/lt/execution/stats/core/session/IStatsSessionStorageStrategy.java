/*
 * Stand-in for the test workbench's stats session API: how the live data of a session is stored.
 */
package com.ibm.rational.test.lt.execution.stats.core.session;

public enum IStatsSessionStorageStrategy {
	/** Each writer (agent) is stored on its own. */
	PER_AGENT
}
