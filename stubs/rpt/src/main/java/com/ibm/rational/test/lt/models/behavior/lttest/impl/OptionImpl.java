/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of Option. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.lttest.Option;

public class OptionImpl extends CBActionElementImpl implements Option {

	public OptionImpl() {
		super(LttestModel.OPTION);
	}

	public String getType() {
		return Option.class.getName();
	}
}
