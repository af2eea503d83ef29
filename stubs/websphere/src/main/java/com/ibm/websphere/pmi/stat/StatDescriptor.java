/*
 * Stand-in for the PMI StatDescriptor: the path of a stats group in a server's PMI tree, from the module down
 * (e.g. {"Thread Pools", "WebContainer"}); an empty or null path names the server's own stats.
 */
package com.ibm.websphere.pmi.stat;

import java.io.Serializable;

public class StatDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String[] path;

	public StatDescriptor(String[] path) {
		this.path = path == null ? new String[0] : path.clone();
	}

	public String[] getPath() {
		return path.clone();
	}
}
