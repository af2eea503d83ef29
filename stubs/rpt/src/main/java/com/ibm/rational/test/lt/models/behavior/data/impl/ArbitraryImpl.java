/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of Arbitrary. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.Arbitrary;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;
import org.eclipse.emf.common.util.EList;

public class ArbitraryImpl extends CBActionElementImpl implements Arbitrary {

	public ArbitraryImpl() {
		super(DataModel.ARBITRARY);
	}

	public String getType() {
		return Arbitrary.class.getName();
	}

	public String getClassName() {
		return getString("className"); //$NON-NLS-1$
	}

	public EList getInputs() {
		return list("inputs"); //$NON-NLS-1$
	}
}
