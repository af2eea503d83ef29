/*
 * Stand-in, not the real product: the test workbench's test execution core. A transaction of a test,
 * which collects its children's verdicts.
 */
package com.ibm.rational.test.lt.execution.core.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.Container;

public class ArmableTransaction extends Container {

	public ArmableTransaction(IContainer parent, String name, String id) {
		super(parent, name, id);
	}
}
