/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBBlock. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBBlock;
import org.eclipse.emf.common.util.EList;

public class CBBlockImpl extends CBActionElementImpl implements CBBlock {

	public CBBlockImpl() {
		super(BehaviorModel.CB_BLOCK);
	}

	public String getType() {
		return CBBlock.class.getName();
	}

	public EList getElements() {
		return list("elements"); //$NON-NLS-1$
	}
}
