package com.ibm.rational.test.lt.recorder.core.session;

import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.annotations.IRecorderAnnotationPacket;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.io.IPacketInputStream;
import com.ibm.rational.test.lt.recorder.core.io.IPacketReferenceInputStream;
import com.ibm.rational.test.lt.recorder.core.message.Message;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * A recording session: recorders and clients run together, and the packets the recorders capture
 * are written to the session's recording file.
 */
public interface IRecordingSession {

	RecordingSessionConfiguration getConfiguration();

	RecordingSessionState getState();

	List<IRecorder> getRecorders();

	List<IClient> getClients();

	/** @param recorderId the recorder's unique id, 1 to the number of recorders */
	IRecorder getRecorder(short recorderId);

	/** @param clientId the client's unique id, 1 to the number of clients */
	IClient getClient(short clientId);

	void start();

	void stop();

	void killClients();

	void sendMessage(Message message);

	long currentTime();

	ITimeReference getTimeReference();

	IRecordingSessionStatistics getStatistics();

	/** @return the recording file, once the session has one */
	IFile getPersistenceFile();

	IPacketInputStream getContent() throws IOException;

	IPacketReferenceInputStream getContentAsReference() throws IOException;

	List<IRecorderAnnotationPacket> getAnnotationPackets() throws IOException;

	int getAnnotationCount();

	void addListener(IRecordingSessionListener listener);

	void removeListener(IRecordingSessionListener listener);
}
