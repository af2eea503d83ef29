/*
 * Stand-in for TPTP's Agent Controller client: takes the data a monitored agent sends.
 */
package org.eclipse.hyades.internal.execution.local.control;

public interface DataProcessor {

	/** Takes the next length bytes the agent sent. */
	public void incomingData(byte[] buffer, int length);
}
