/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTTransaction. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTransaction;
import org.eclipse.emf.common.util.EList;

public class LTTransactionImpl extends CBActionElementImpl implements LTTransaction {

	public LTTransactionImpl() {
		super(LttestModel.LT_TRANSACTION);
	}

	public String getType() {
		return LTTransaction.class.getName();
	}

	public EList getElements() {
		return list("elements"); //$NON-NLS-1$
	}

	public boolean isArmEnabled() {
		return getBoolean("armEnabled"); //$NON-NLS-1$
	}
}
