/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBError. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.errors.impl;

import com.ibm.rational.test.common.models.behavior.errors.CBError;
import com.ibm.rational.test.common.models.behavior.errors.CBErrorBehavior;
import com.ibm.rational.test.common.models.behavior.errors.CBErrorType;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;

public class CBErrorImpl extends CBActionElementImpl implements CBError {

	public CBErrorImpl() {
		super(ErrorsModel.CB_ERROR);
	}

	public String getType() {
		return CBError.class.getName();
	}

	public String getMessage() {
		return getString("message"); //$NON-NLS-1$
	}

	public CBErrorBehavior getErrorBehavior() {
		return (CBErrorBehavior) get("errorBehavior"); //$NON-NLS-1$
	}

	public CBErrorType getErrorType() {
		return (CBErrorType) get("errorType"); //$NON-NLS-1$
	}
}
