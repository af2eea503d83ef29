package com.ibm.rational.test.lt.recorder.core.session;

import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

/** Listens to a recorder's state, messages and the packets it records. */
public interface IRecorderListener {

	void stateChanged(Object notifier, RecorderState oldState, RecorderState newState);

	void messageReceived(Object notifier, Message message);

	void packetCaptured(IRecorder notifier, IRecorderPacket packet);
}
