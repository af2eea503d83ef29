/*
 * Stand-in, not the real product: the base of a generated performance test: the test's name, id,
 * ARM setting and the timeout of its actions.
 */
package com.ibm.rational.test.lt.execution.core.impl;

import com.ibm.rational.test.lt.kernel.action.impl.KContainer;

public class LTTestScript extends KContainer {

	private final boolean armEnabled;
	private long timeout;
	private String timeoutScheme;

	public LTTestScript(String name, String id, boolean armEnabled) {
		super(null, name, id);
		this.armEnabled = armEnabled;
	}

	/** @param scheme what a timed-out action does, HTTPThink.CONTINUE or RETRY */
	public void setTimeout(long timeout, String scheme) {
		this.timeout = timeout;
		this.timeoutScheme = scheme;
	}
}
