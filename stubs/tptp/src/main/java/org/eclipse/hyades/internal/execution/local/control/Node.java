/*
 * Stand-in for TPTP's Agent Controller client: a host (node) the workbench talks to.
 */
package org.eclipse.hyades.internal.execution.local.control;

import java.net.InetAddress;

public interface Node {

	public String getName();

	public InetAddress getInetAddress();
}
