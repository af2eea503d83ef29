/*
 * Stand-in, not the real product: the test workbench's execution kernel. The container that
 * generated test code builds on.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;

public class Container extends KContainer {

	public Container(IContainer parent, String name, String id) {
		super(parent, name, id);
	}

	public Container(IContainer parent) {
		super(parent, "Container", null); //$NON-NLS-1$
	}
}
