/*
 * Stand-in, not the real product: an action of a generated test as the test workbench's
 * execution kernel holds it: its container, name and id. The kernel that runs actions with
 * virtual users is not rebuilt; generated tests build against these classes.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

public abstract class KAction {

	private final KContainer parent;
	private final String name;
	private final String id;

	protected KAction(KContainer parent, String name, String id) {
		this.parent = parent;
		this.name = name;
		this.id = id;
	}

	public KContainer getParent() {
		return parent;
	}
}
