/*
 * Stand-in for TPTP's profiling launcher: a handler told of the life cycle of the processes and
 * agents a profiling launch starts (contributed through the launcherHandler extension point).
 */
package org.eclipse.hyades.trace.ui.launcher;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;

public interface ILauncherHandler {

	public void handleProcessLaunched(TRCProcessProxy processProxy);

	public void handleProcessExited(TRCProcessProxy processProxy);

	public void handlePreAgentActive(TRCAgentProxy agentProxy);

	public void handlePostAgentActive(TRCAgentProxy agentProxy);

	public void handleAgentInactive(TRCAgentProxy agentProxy);
}
