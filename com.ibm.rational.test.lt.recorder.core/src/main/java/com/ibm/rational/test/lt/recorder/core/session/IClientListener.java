package com.ibm.rational.test.lt.recorder.core.session;

import com.ibm.rational.test.lt.recorder.core.message.Message;

/** Listens to a client's state and messages. */
public interface IClientListener {

	void stateChanged(Object notifier, ClientState oldState, ClientState newState);

	void messageReceived(Object notifier, Message message);
}
