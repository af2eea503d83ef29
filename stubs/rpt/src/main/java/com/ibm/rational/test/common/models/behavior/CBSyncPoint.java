/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBSyncPoint element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior;

public interface CBSyncPoint extends CBActionElement {
	SyncPointReleaseType getReleaseType();
	long getTimeout();
	int getTimeoutTimeUnits();
	long getTogetherReleaseWait();
	int getTogetherReleaseWaitTimeUnits();
	long getStaggeredReleaseWaitMin();
	int getStaggeredReleaseWaitMinTimeUnits();
	long getStaggeredReleaseWaitMax();
	int getStaggeredReleaseWaitMaxTimeUnits();
	/** @return the time in milliseconds: units 0 milliseconds, 1 seconds, 2 minutes, 3 hours, 4 days */
	long getTimeInMillis(long time, int timeUnits);
}
