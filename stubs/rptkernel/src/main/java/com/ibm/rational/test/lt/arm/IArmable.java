/*
 * Stand-in, not the real product: the test workbench's ARM broker. An action that carries an ARM
 * transaction of its own.
 */
package com.ibm.rational.test.lt.arm;

public interface IArmable {

	ArmInfo getArmInfo();
}
