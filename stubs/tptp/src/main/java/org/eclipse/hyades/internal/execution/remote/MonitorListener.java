/*
 * Stand-in for TPTP's MonitorListener: told when a client starts and stops monitoring an agent.
 */
package org.eclipse.hyades.internal.execution.remote;

public interface MonitorListener
{
	public void monitorActive();

	public void monitorInactive();
}
