/*
 * Stand-in for TPTP's data collection launcher: a data collector that attaches to chosen agents.
 */
package org.eclipse.tptp.trace.ui.provisional.launcher;

import org.eclipse.core.runtime.CoreException;

public interface IDataCollectorAgentAttach {

	public void launch(AgentSelection[] agents) throws CoreException;
}
