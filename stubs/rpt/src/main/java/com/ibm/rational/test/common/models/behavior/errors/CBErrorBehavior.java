/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBErrorBehavior element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.errors;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface CBErrorBehavior extends CBActionElement {
	CBErrorBehaviorEnum getBehavior();
}
