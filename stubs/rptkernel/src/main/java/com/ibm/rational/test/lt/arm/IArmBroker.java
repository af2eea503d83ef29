/*
 * Stand-in, not the real product: the test workbench's ARM broker. Starts and stops ARM
 * transactions.
 */
package com.ibm.rational.test.lt.arm;

public interface IArmBroker {

	ArmInfo armTransactionStart(ArmInfo parent, String[] propertyNames, String[] propertyValues, String user, String name);

	void armTransactionStop(ArmInfo info, int status);
}
