/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBErrorBehavior. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.errors.impl;

import com.ibm.rational.test.common.models.behavior.errors.CBErrorBehavior;
import com.ibm.rational.test.common.models.behavior.errors.CBErrorBehaviorEnum;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;

public class CBErrorBehaviorImpl extends CBActionElementImpl implements CBErrorBehavior {

	public CBErrorBehaviorImpl() {
		super(ErrorsModel.CB_ERROR_BEHAVIOR);
	}

	public String getType() {
		return CBErrorBehavior.class.getName();
	}

	public CBErrorBehaviorEnum getBehavior() {
		return CBErrorBehaviorEnum.get(getInt("behavior")); //$NON-NLS-1$
	}
}
