/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBTransaction element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior;

public interface CBTransaction extends CBActionElement, CBBlock {
}
