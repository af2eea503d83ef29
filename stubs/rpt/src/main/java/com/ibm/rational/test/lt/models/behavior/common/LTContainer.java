/*
 * Stand-in, not the real product: the test workbench's behaviour model, the LTContainer element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBBlock;

public interface LTContainer extends CBActionElement, CBBlock {
}
