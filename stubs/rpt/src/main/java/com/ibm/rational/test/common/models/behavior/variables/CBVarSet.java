/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBVarSet element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.variables;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.value.CBValue;

public interface CBVarSet extends CBActionElement {
	CBVar getCBVar();
	CBValue getCBValue();
}
