/*
 * Stand-in, not the real product: the test workbench's behaviour model, the LTOperand element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common;

public interface LTOperand extends LTValue {
	String getValue();
}
