/*
 * Stand-in, not the real product: the test workbench's execution kernel. A synchronization point
 * of a generated test: its time-out and how the waiting users are released (together after a
 * wait, or staggered between two waits), in milliseconds.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;

public class KSyncPoint extends KAction {

	private final long timeout;
	private final boolean together;
	private final long togetherWait;
	private final long staggeredMin;
	private final long staggeredMax;

	public KSyncPoint(IContainer parent, String name, String id, long timeout, boolean together, long togetherWait, long staggeredMin,
			long staggeredMax) {
		super(parent, name, id);
		this.timeout = timeout;
		this.together = together;
		this.togetherWait = togetherWait;
		this.staggeredMin = staggeredMin;
		this.staggeredMax = staggeredMax;
	}
}
