/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTVar. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.common.models.behavior.CBStorageLocation;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.value.CBValue;
import com.ibm.rational.test.lt.models.behavior.lttest.LTVar;
import com.ibm.rational.test.lt.models.behavior.lttest.UninitializedErrorType;

public class LTVarImpl extends CBActionElementImpl implements LTVar {

	public LTVarImpl() {
		super(LttestModel.LT_VAR);
	}

	public String getType() {
		return LTVar.class.getName();
	}

	public CBValue getInitialValue() {
		return (CBValue) get("initialValue"); //$NON-NLS-1$
	}

	public CBStorageLocation getStorageLocation() {
		return CBStorageLocation.get(getInt("storageLocation")); //$NON-NLS-1$
	}

	public UninitializedErrorType getUninitializeErrorType() {
		return UninitializedErrorType.get(getInt("uninitializeErrorType")); //$NON-NLS-1$
	}
}
