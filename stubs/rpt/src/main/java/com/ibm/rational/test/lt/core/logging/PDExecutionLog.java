/*
 * Stand-in for the test workbench's problem-determination log of test execution: the same
 * catalog look-up and plug-in log as PDLog.
 */
package com.ibm.rational.test.lt.core.logging;

public class PDExecutionLog extends PDLog {

	public static final PDExecutionLog INSTANCE = new PDExecutionLog();
}
