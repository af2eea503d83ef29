/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBValueNull element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.value;

public interface CBValueNull extends CBValue {
}
