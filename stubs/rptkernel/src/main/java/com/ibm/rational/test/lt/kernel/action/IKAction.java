/*
 * Stand-in, not the real product: the test workbench's execution kernel. One action of a test's
 * action tree.
 */
package com.ibm.rational.test.lt.kernel.action;

import com.ibm.rational.test.lt.kernel.engine.impl.VirtualUser;

public interface IKAction {

	IContainer getParent();

	String getName();

	String getId();

	VirtualUser getVirtualUser();

	void execute();
}
