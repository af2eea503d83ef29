/*
 * Stand-in, not the real product: the test workbench's execution kernel. A block of a random
 * selector with its weight.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;

public class KWeightedBlock extends KContainer {

	private final int weight;

	public KWeightedBlock(IContainer parent, String name, String id, int weight) {
		super(parent, name, id);
		this.weight = weight;
	}
}
