/*
 * Stand-in for the test workbench's stats session API: opens the sessions stored in files.
 */
package com.ibm.rational.test.lt.execution.stats.core.session;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import org.eclipse.core.resources.IFile;

public interface IStatsSessionManager {

	IStatsSession loadStatsSession(IFile file) throws PersistenceException;
}
