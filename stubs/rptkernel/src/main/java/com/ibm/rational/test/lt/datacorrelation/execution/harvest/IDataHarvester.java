/*
 * Stand-in, not the real product: the test workbench's data correlation at run time. A reference: reads a value
 * from the action after it ran.
 */
package com.ibm.rational.test.lt.datacorrelation.execution.harvest;

public interface IDataHarvester {

	void harvestData(Object action);
}
