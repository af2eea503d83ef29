/*
 * Stand-in, not the real product: the test workbench's execution kernel. An if-condition of a
 * generated test: its comparison and the blocks run when it holds and when it does not.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import com.ibm.rational.test.lt.compare.StringComparison;
import com.ibm.rational.test.lt.kernel.action.IContainer;

public class KIf extends KContainer {

	private StringComparison condition;
	private KContainer thenBlock;
	private KContainer elseBlock;

	public KIf(IContainer parent, String name, String id) {
		super(parent, name, id);
	}

	public void setCondition(StringComparison condition) {
		this.condition = condition;
	}

	/** @param elseBlock null for none */
	public void setBlocks(KContainer thenBlock, KContainer elseBlock) {
		this.thenBlock = thenBlock;
		this.elseBlock = elseBlock;
	}
}
