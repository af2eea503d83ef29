/*
 * Stand-in for TPTP's AgentNotRegisteredException: an agent asked for data that only a registered
 * agent has.
 */
package org.eclipse.hyades.internal.execution.remote;

public class AgentNotRegisteredException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AgentNotRegisteredException(String message)
	{
		super(message);
	}
}
