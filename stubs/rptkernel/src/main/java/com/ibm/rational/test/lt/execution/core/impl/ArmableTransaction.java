/*
 * Stand-in, not the real product: the test workbench's test execution core. A transaction of a test,
 * which collects its children's verdicts, and whether ARM measures it.
 */
package com.ibm.rational.test.lt.execution.core.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.Container;

public class ArmableTransaction extends Container {

	private boolean armEnabled;

	public ArmableTransaction(IContainer parent, String name, String id) {
		super(parent, name, id);
	}

	/** a transaction of a generated test, measured through ARM when armEnabled */
	public ArmableTransaction(IContainer parent, String name, String id, boolean armEnabled) {
		super(parent, name, id);
		this.armEnabled = armEnabled;
	}
}
