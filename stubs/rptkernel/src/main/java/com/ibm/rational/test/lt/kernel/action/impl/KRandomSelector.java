/*
 * Stand-in, not the real product: the test workbench's execution kernel. A random selector of a
 * generated test: its children are weighted blocks (KWeightedBlock), one of which a run picks.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;

public class KRandomSelector extends KContainer {

	public KRandomSelector(IContainer parent, String name, String id) {
		super(parent, name, id);
	}
}
