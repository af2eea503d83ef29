/*
 * Stand-in, not the real product: the test workbench's recording upgrade hands its log to each
 * message upgrader.
 */
package com.ibm.rational.test.lt.recorder.compatibility.upgrade;

public interface IRecModelUpgradeLog {

	void logWarning(String message);
}
