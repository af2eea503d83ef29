/*
 * Stand-in, not the real product: the interface that custom code classes of a test implement;
 * the test's run calls exec with the arguments of the custom code element.
 */
package com.ibm.rational.test.lt.kernel.custom;

public interface ICustomCode {
	String exec(String[] args);
}
