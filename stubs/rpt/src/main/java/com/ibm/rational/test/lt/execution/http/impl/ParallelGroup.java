/*
 * Stand-in, not the real product: the requests of a generated HTTP page that are sent side by
 * side, one stream (container) per server connection; closing the group adds it to the page.
 */
package com.ibm.rational.test.lt.execution.http.impl;

import com.ibm.rational.test.lt.kernel.action.impl.KContainer;

public class ParallelGroup extends KContainer {

	private final KContainer[] streams;

	public ParallelGroup(KContainer page, int streamCount) {
		super(page, "parallel", null); //$NON-NLS-1$
		streams = new KContainer[streamCount];
		for (int i = 0; i < streamCount; i++) {
			streams[i] = new KContainer(this, "stream " + i, null); //$NON-NLS-1$
			add(streams[i]);
		}
	}

	public KContainer stream(int index) {
		return streams[index];
	}

	public void close() {
		getParent().add(this);
	}
}
