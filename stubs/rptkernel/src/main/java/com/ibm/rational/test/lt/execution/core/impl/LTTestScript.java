/*
 * Stand-in, not the real product: the test workbench's test execution core. The container that a
 * generated test's code extends: the test's name, id, ARM setting (off unless the test turns it
 * on) and the timeout of its actions.
 */
package com.ibm.rational.test.lt.execution.core.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.Container;

public abstract class LTTestScript extends Container {

	private final boolean armEnabled;
	private long timeout;
	private String timeoutScheme;

	/** a test that runs inside a container (a virtual user, a schedule) */
	public LTTestScript(IContainer parent, String name, String invocationId) {
		super(parent, name, invocationId);
		this.armEnabled = false;
	}

	/** a test run on its own */
	public LTTestScript(String name, String id, boolean armEnabled) {
		super(null, name, id);
		this.armEnabled = armEnabled;
	}

	public boolean getArmEnabled() {
		return armEnabled;
	}

	public boolean isArmEnabled() {
		return armEnabled;
	}

	/** @param scheme what a timed-out action does, HTTPThink.CONTINUE or RETRY */
	public void setTimeout(long timeout, String scheme) {
		this.timeout = timeout;
		this.timeoutScheme = scheme;
	}

	public long getTimeout() {
		return timeout;
	}

	public String getTimeoutScheme() {
		return timeoutScheme;
	}
}
