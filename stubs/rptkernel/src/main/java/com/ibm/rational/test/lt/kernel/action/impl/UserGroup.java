/*
 * Stand-in, not the real product: the test workbench's execution kernel. A schedule's user group,
 * with the block its users run first.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;

public class UserGroup extends Container {

	private final IContainer initially;

	public UserGroup(IContainer parent, String name, String id, IContainer initially) {
		super(parent, name, id);
		this.initially = initially;
	}

	public IContainer getInitially() {
		return initially;
	}
}
