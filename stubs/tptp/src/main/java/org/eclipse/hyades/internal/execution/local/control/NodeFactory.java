/*
 * Stand-in for TPTP's Agent Controller client: creates the node of a host name, resolving its
 * address.
 */
package org.eclipse.hyades.internal.execution.local.control;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NodeFactory {

	public static Node createNode(String name) throws UnknownHostException {
		final String nodeName = name;
		final InetAddress address = InetAddress.getByName(name);
		return new Node() {
			public String getName() {
				return nodeName;
			}

			public InetAddress getInetAddress() {
				return address;
			}
		};
	}
}
