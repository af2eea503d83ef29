/*
 * Stand-in, not the real product: the test workbench's test execution core. The container that a
 * generated test's code extends, with the test's ARM option (off).
 */
package com.ibm.rational.test.lt.execution.core.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.Container;

public abstract class LTTestScript extends Container {

	private boolean armEnabled;

	public LTTestScript(IContainer parent, String name, String invocationId) {
		super(parent, name, invocationId);
	}

	public boolean getArmEnabled() {
		return armEnabled;
	}

	public void setArmEnabled(boolean enabled) {
		armEnabled = enabled;
	}
}
