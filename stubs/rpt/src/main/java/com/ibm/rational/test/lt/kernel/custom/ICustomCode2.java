/*
 * Stand-in, not the real product: the interface that custom code classes of a test implement to
 * be called with the services of the running custom code action and the element's arguments.
 */
package com.ibm.rational.test.lt.kernel.custom;

import com.ibm.rational.test.lt.kernel.services.ITestExecutionServices;

public interface ICustomCode2 {
	String exec(ITestExecutionServices tes, String[] args);
}
