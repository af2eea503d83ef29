/*
 * Stand-in, not the real product: an action of a generated test that holds other actions, in
 * the order they run.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import java.util.ArrayList;
import java.util.List;

public class KContainer extends KAction {

	private final List children = new ArrayList();

	public KContainer(KContainer parent, String name, String id) {
		super(parent, name, id);
	}

	public void add(KAction child) {
		children.add(child);
	}
}
