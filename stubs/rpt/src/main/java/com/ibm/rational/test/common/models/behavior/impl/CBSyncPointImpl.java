/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBSyncPoint. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.impl;

import com.ibm.rational.test.common.models.behavior.CBSyncPoint;
import com.ibm.rational.test.common.models.behavior.SyncPointReleaseType;

public class CBSyncPointImpl extends CBActionElementImpl implements CBSyncPoint {

	public CBSyncPointImpl() {
		super(BehaviorModel.CB_SYNC_POINT);
	}

	public String getType() {
		return CBSyncPoint.class.getName();
	}

	public SyncPointReleaseType getReleaseType() {
		// A stored releaseType outside 0 and 1 yields TOGETHER_LITERAL through this stub's
		// SyncPointReleaseType.get, unlike an EMF-generated enumeration, whose get(int) returns
		// null for an unknown value.
		return SyncPointReleaseType.get(getInt("releaseType")); //$NON-NLS-1$
	}

	public long getTimeout() {
		return getLong("timeout"); //$NON-NLS-1$
	}

	public int getTimeoutTimeUnits() {
		return getInt("timeoutTimeUnits"); //$NON-NLS-1$
	}

	public long getTogetherReleaseWait() {
		return getLong("togetherReleaseWait"); //$NON-NLS-1$
	}

	public int getTogetherReleaseWaitTimeUnits() {
		return getInt("togetherReleaseWaitTimeUnits"); //$NON-NLS-1$
	}

	public long getStaggeredReleaseWaitMin() {
		return getLong("staggeredReleaseWaitMin"); //$NON-NLS-1$
	}

	public int getStaggeredReleaseWaitMinTimeUnits() {
		return getInt("staggeredReleaseWaitMinTimeUnits"); //$NON-NLS-1$
	}

	public long getStaggeredReleaseWaitMax() {
		return getLong("staggeredReleaseWaitMax"); //$NON-NLS-1$
	}

	public int getStaggeredReleaseWaitMaxTimeUnits() {
		return getInt("staggeredReleaseWaitMaxTimeUnits"); //$NON-NLS-1$
	}

	public long getTimeInMillis(long time, int timeUnits) {
		long[] factors = { 1L, 1000L, 60L * 1000, 60L * 60 * 1000, 24L * 60 * 60 * 1000 };
		return timeUnits >= 0 && timeUnits < factors.length ? time * factors[timeUnits] : time;
	}
}
