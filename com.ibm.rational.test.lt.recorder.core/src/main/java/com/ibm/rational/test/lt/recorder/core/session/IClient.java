package com.ibm.rational.test.lt.recorder.core.session;

import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.UnsupportedPropertyException;
import com.ibm.rational.test.lt.recorder.core.message.Message;

import java.util.List;

/** A client (the application whose traffic is recorded) of a recording session. */
public interface IClient {

	String getType();

	String getName();

	ClientConfiguration getClientConfiguration();

	IRecordingSession getSession();

	/** @return the recorders bound to this client */
	List<IRecorder> getRecorders();

	ClientState getState();

	void start();

	void stop();

	void kill();

	void sendMessage(Message message);

	Object getProperty(String name) throws UnsupportedPropertyException;

	void setProperty(String name, Object value) throws UnsupportedPropertyException;

	void addListener(IClientListener listener);

	void removeListener(IClientListener listener);
}
