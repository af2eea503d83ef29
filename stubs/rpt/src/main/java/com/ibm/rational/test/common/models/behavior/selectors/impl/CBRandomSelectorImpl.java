/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBRandomSelector. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.selectors.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.selectors.CBRandomSelector;
import com.ibm.rational.test.common.models.behavior.selectors.CBWeightedBlock;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class CBRandomSelectorImpl extends CBActionElementImpl implements CBRandomSelector {

	public CBRandomSelectorImpl() {
		super(SelectorsModel.CB_RANDOM_SELECTOR);
	}

	public String getType() {
		return CBRandomSelector.class.getName();
	}

	public EList getWeightedBlocks() {
		return list("weightedBlocks"); //$NON-NLS-1$
	}

	/** The selector's children are its weighted blocks. */
	public List[] getInheritedCBActionElements() {
		return new List[] { getWeightedBlocks() };
	}
}
