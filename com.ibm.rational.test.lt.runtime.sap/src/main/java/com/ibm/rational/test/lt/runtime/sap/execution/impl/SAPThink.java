package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.KThink;

import org.eclipse.hyades.test.common.event.ExecutionEvent;

/**
 * Think time for SAP tests.
 * 
 */
public class SAPThink extends KThink {
	/**
	 * Think time is forced to 0 when the test is aborted,
	 * and to 1000 in record from playback mode.
	 * 
	 */
	public SAPThink(IContainer artist, String artistName,
			String artistId, long duration) {
		super(artist, artistName, artistId);
		// Order matters: record-from-playback mode overrides the abort, so an aborted test in that
		// mode still waits 1000.
		if(duration < 0) {
			duration = 0;
		}
	    if (SAPTestScript.testIsAborted(artist)) {
	    	duration = 0;
	    }
		if (SAPTestScript.isRecordFromPlaybackMode()) {
			duration = 1000;		
		}
		super.setDuration(duration);
	}
	
	/**
	 * Always returns null. A think-time message is reported instead, unless the duration is 0.
	 */
	protected ExecutionEvent getDelayEvent() {
		if (getDuration() == 0) {
			return null;
		}
		SAPUtils.reportMessageEvent("com.ibm.rational.test.lt.sap.event.thinkTime", this, 
				"THINK_TIME_DESC_TEXT",
				new String[] { String.valueOf(getDuration()), String.valueOf(getActualWaitTime()) }, false, null,
				true);
		return null;
	}
}
