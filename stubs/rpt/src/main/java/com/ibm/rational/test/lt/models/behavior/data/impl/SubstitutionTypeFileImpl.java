/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of SubstitutionTypeFile. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.SubstitutionTypeFile;

public class SubstitutionTypeFileImpl extends CBActionElementImpl implements SubstitutionTypeFile {

	public SubstitutionTypeFileImpl() {
		super(DataModel.SUBSTITUTION_TYPE_FILE);
	}

	public String getType() {
		return SubstitutionTypeFile.class.getName();
	}
}
