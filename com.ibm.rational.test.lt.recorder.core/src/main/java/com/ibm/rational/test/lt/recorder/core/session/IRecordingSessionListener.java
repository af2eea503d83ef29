package com.ibm.rational.test.lt.recorder.core.session;

import com.ibm.rational.test.lt.recorder.core.message.Message;

/** Listens to a recording session's state, its messages and the components it gains. */
public interface IRecordingSessionListener {

	void stateChanged(Object notifier, RecordingSessionState oldState, RecordingSessionState newState);

	void messageReceived(Object notifier, Message message);

	void recorderAdded(IRecordingSession notifier, IRecorder recorder);

	void clientAdded(IRecordingSession notifier, IClient client);
}
