/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of BuiltInDataSource. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.LTNameValuePair;
import com.ibm.rational.test.lt.models.behavior.data.BuiltInDataSource;
import org.eclipse.emf.common.util.EList;

public class BuiltInDataSourceImpl extends CBActionElementImpl implements BuiltInDataSource {

	public BuiltInDataSourceImpl() {
		super(DataModel.BUILT_IN_DATA_SOURCE);
	}

	public String getType() {
		return BuiltInDataSource.class.getName();
	}

	public String getClassName() {
		return getString("className"); //$NON-NLS-1$
	}

	public EList getInputArguments() {
		return list("inputArguments"); //$NON-NLS-1$
	}
}
