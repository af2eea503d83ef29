package com.ibm.rational.test.lt.execution.html.events;

/**
 * Stores some information about a run.
 */
public class RunInfo {

}
