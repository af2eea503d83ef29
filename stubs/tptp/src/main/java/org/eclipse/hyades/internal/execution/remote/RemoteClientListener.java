/*
 * Stand-in for TPTP's RemoteClientListener: told when a client attaches to and detaches from an
 * agent.
 */
package org.eclipse.hyades.internal.execution.remote;

public interface RemoteClientListener
{
	public void clientActive();

	public void clientInactive();
}
