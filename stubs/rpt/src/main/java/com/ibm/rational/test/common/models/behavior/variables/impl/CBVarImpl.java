/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBVar. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.variables.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.variables.CBVar;

public class CBVarImpl extends CBActionElementImpl implements CBVar {

	public CBVarImpl() {
		super(VariablesModel.CB_VAR);
	}

	public String getType() {
		return CBVar.class.getName();
	}
}
