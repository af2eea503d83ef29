/*
 * Stand-in for TPTP's CustomCommandHandler: receives the custom commands a client sends to an
 * agent.
 */
package org.eclipse.hyades.internal.execution.remote;

import org.eclipse.hyades.internal.execution.local.common.CustomCommand;

public interface CustomCommandHandler
{
	public void handleCommand(CustomCommand command);
}
