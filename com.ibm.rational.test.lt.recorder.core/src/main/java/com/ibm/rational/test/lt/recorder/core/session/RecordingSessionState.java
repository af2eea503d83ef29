package com.ibm.rational.test.lt.recorder.core.session;

/**
 * Life cycle of a recording session: CREATED, STARTING (recorders and clients start), RECORDING,
 * STOPPING (they stop and the recording is written), then TERMINATED.
 */
public enum RecordingSessionState {
	CREATED, STARTING, RECORDING, STOPPING, TERMINATED
}
