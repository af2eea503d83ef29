/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of SubstitutionType. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.SubstitutionType;

public class SubstitutionTypeImpl extends CBActionElementImpl implements SubstitutionType {

	public SubstitutionTypeImpl() {
		super(DataModel.SUBSTITUTION_TYPE);
	}

	public String getType() {
		return SubstitutionType.class.getName();
	}
}
