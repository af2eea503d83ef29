/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBError element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.errors;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface CBError extends CBActionElement {
	String getMessage();
	CBErrorBehavior getErrorBehavior();
	CBErrorType getErrorType();
}
