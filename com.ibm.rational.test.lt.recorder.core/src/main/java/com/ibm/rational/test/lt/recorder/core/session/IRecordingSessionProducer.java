package com.ibm.rational.test.lt.recorder.core.session;

import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.io.IPacketOutputStream;

import java.io.IOException;

import org.eclipse.core.resources.IFile;

/**
 * Writes a recording file without running a session (for example when a recording is upgraded
 * or built from other data): fill the configuration, write packets, close the packet writer.
 */
public interface IRecordingSessionProducer {

	RecordingSessionConfiguration getConfiguration();

	void setInitialTime(long initialTime);

	IPacketOutputStream getPacketWriter() throws IOException;

	IFile[] getProducedFiles();
}
