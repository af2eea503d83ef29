/*
 * Stand-in, not the real product: the test workbench's test generation, the severity of a
 * message a generator logs.
 */
package com.ibm.rational.test.lt.testgen.core;

public enum LogMessageSeverity {
	INFO, WARNING, ERROR
}
