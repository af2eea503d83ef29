/*
 * Declares the contract for a recorder in a recording session: its type, name, configuration,
 * owning session and current state; start, stop, pause and resume, where callers check
 * isPauseSupported first; messages and named properties; and listeners told of state changes,
 * messages and captured packets.
 */
package com.ibm.rational.test.lt.recorder.core.session;

import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.UnsupportedPropertyException;
import com.ibm.rational.test.lt.recorder.core.message.Message;

/** A recorder of a recording session. */
public interface IRecorder {

	String getType();

	String getName();

	RecorderConfiguration getRecorderConfiguration();

	IRecordingSession getSession();

	RecorderState getState();

	boolean isPauseSupported();

	void start();

	void stop();

	void pause();

	void resume();

	void sendMessage(Message message);

	Object getProperty(String name) throws UnsupportedPropertyException;

	void setProperty(String name, Object value) throws UnsupportedPropertyException;

	void addListener(IRecorderListener listener);

	void removeListener(IRecorderListener listener);
}
