/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBWeightedBlock. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.selectors.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.selectors.CBWeightedBlock;
import org.eclipse.emf.common.util.EList;

public class CBWeightedBlockImpl extends CBActionElementImpl implements CBWeightedBlock {

	public CBWeightedBlockImpl() {
		super(SelectorsModel.CB_WEIGHTED_BLOCK);
	}

	public String getType() {
		return CBWeightedBlock.class.getName();
	}

	public EList getElements() {
		return list("elements"); //$NON-NLS-1$
	}

	public int getWeight() {
		return getInt("weight"); //$NON-NLS-1$
	}
}
