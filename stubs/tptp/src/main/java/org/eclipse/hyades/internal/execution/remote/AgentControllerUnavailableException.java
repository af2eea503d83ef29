/*
 * Stand-in for TPTP's AgentControllerUnavailableException: an agent could not reach its agent
 * controller.
 */
package org.eclipse.hyades.internal.execution.remote;

public class AgentControllerUnavailableException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AgentControllerUnavailableException(String message)
	{
		super(message);
	}
}
