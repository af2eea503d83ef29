/*
 * Stand-in for the test workbench's stats API: when a paced store's observations start and how
 * far apart they are (in ms).
 */
package com.ibm.rational.test.lt.execution.stats.store;

public interface ITimeReference {

	long getStartTime();

	long getIntervalDuration();
}
