/*
 * A parentless root container for running a test script during recording: it passes null as its
 * parent, returns history id "0" on every call, reports statistics to the shared no-op tree, has
 * no start or stop events and declines verdict roll-up.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder;

import com.ibm.rational.test.lt.kernel.action.impl.KContainer;
import com.ibm.rational.test.lt.kernel.statistics.IStatTree;
import com.ibm.rational.test.lt.kernel.statistics.impl.NoOpStatistics;

import org.eclipse.hyades.test.common.event.TypedEvent;

/**
 * Container without parent, statistics or events, used to run a test script for recording.
 */
public class  ReplayContainer extends KContainer {
    public ReplayContainer(String name, String uid) {
	super(null, name, uid);
    }

    public String nextHistoryId() {
	return "0";
    }

    public IStatTree getStatTree() {
	return NoOpStatistics.getInstance();
    }

    public TypedEvent getStartEvent() {
	return null;
    }

    public TypedEvent getStopEvent() {
	return null;
    }

    public boolean rollUpVerdicts() {
	return false;
    }
}
