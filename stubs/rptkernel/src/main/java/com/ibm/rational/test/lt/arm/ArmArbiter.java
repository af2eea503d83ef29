/*
 * Stand-in, not the real product: the test workbench's ARM broker. Turns an action's counts of
 * errors, failures and inconclusive results into the ARM status: 0 good, 1 aborted, 2 failed,
 * 3 unknown.
 */
package com.ibm.rational.test.lt.arm;

public class ArmArbiter {

	public static int getArmVerdictForContainer(int errors, int failures, int inconclusive) {
		if (errors > 0) {
			return 1;
		}
		if (failures > 0) {
			return 2;
		}
		return inconclusive > 0 ? 3 : 0;
	}
}
