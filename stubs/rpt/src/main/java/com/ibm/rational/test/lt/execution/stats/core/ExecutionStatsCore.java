/*
 * Stand-in for the test workbench's stats core: the manager of stored stats sessions
 * (FileStatsSession).
 */
package com.ibm.rational.test.lt.execution.stats.core;

import com.ibm.rational.test.lt.execution.stats.core.session.FileStatsSession;
import com.ibm.rational.test.lt.execution.stats.core.session.IStatsSessionManager;

public final class ExecutionStatsCore {

	public static final ExecutionStatsCore INSTANCE = new ExecutionStatsCore();

	private ExecutionStatsCore() {
	}

	public IStatsSessionManager getSessionManager() {
		return FileStatsSession.MANAGER;
	}
}
