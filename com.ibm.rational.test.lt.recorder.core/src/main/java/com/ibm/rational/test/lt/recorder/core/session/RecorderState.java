package com.ibm.rational.test.lt.recorder.core.session;

/**
 * Life cycle of a recorder: CREATED, STARTING, then RECORDING or PAUSED (as often as the user
 * toggles), STOPPING, then TERMINATED.
 */
public enum RecorderState {
	CREATED, STARTING, RECORDING, PAUSED, STOPPING, TERMINATED
}
