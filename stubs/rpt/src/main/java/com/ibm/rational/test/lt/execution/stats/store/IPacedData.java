/*
 * Stand-in for the test workbench's stats API: the observations of a store, paced on a time
 * reference.
 */
package com.ibm.rational.test.lt.execution.stats.store;

public interface IPacedData {

	ITimeReference getTimeReference();

	/** @param includeLast whether an observation time still being filled counts */
	int getObservationsCount(boolean includeLast);
}
