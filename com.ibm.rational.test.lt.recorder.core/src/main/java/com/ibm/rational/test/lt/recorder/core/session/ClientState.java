package com.ibm.rational.test.lt.recorder.core.session;

/** Life cycle of a client: CREATED, STARTING, STARTED, STOPPING, then TERMINATED. */
public enum ClientState {
	CREATED, STARTING, STARTED, STOPPING, TERMINATED
}
