/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBVarSet. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.variables.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.value.CBValue;
import com.ibm.rational.test.common.models.behavior.variables.CBVar;
import com.ibm.rational.test.common.models.behavior.variables.CBVarSet;

public class CBVarSetImpl extends CBActionElementImpl implements CBVarSet {

	public CBVarSetImpl() {
		super(VariablesModel.CB_VAR_SET);
	}

	public String getType() {
		return CBVarSet.class.getName();
	}

	public CBVar getCBVar() {
		return (CBVar) get("cBVar"); //$NON-NLS-1$
	}

	public CBValue getCBValue() {
		return (CBValue) get("cBValue"); //$NON-NLS-1$
	}
}
