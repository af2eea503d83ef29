/*
 * Stand-in, not the real product: the test workbench's execution kernel. The services that custom
 * code receives; the running action stands behind them.
 */
package com.ibm.rational.test.lt.kernel.services;

public interface ITestExecutionServices {
}
