/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBValue element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.value;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface CBValue extends CBActionElement {
}
