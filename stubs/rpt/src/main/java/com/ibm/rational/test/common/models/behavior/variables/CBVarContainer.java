/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBVarContainer element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.variables;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBBlock;

public interface CBVarContainer extends CBActionElement, CBBlock {
}
