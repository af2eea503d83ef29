/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBErrorType. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.errors.impl;

import com.ibm.rational.test.common.models.behavior.errors.CBErrorType;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import org.eclipse.emf.common.util.EList;

public class CBErrorTypeImpl extends CBActionElementImpl implements CBErrorType {

	public CBErrorTypeImpl() {
		super(ErrorsModel.CB_ERROR_TYPE);
	}

	public String getType() {
		return CBErrorType.class.getName();
	}

	public String getExecType() {
		return getString("execType"); //$NON-NLS-1$
	}

	public EList getExecImport() {
		return list("execImport"); //$NON-NLS-1$
	}
}
