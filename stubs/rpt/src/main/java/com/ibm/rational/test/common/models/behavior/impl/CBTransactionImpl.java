/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBTransaction. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBTransaction;
import org.eclipse.emf.common.util.EList;

public class CBTransactionImpl extends CBActionElementImpl implements CBTransaction {

	public CBTransactionImpl() {
		super(BehaviorModel.CB_TRANSACTION);
	}

	public String getType() {
		return CBTransaction.class.getName();
	}

	public EList getElements() {
		return list("elements"); //$NON-NLS-1$
	}
}
