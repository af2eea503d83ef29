/*
 * Stand-in, not the real product: the test workbench's recording upgrade turns the messages of an
 * old-format recording into recorder packets through the upgrader of their protocol: it calls
 * initializeUpgrade, convertMessage for each message, then completeUpgrade, writing to a new
 * recording whose initial time is the upgrader's.
 */
package com.ibm.rational.test.lt.recorder.compatibility.upgrade;

import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.io.IPacketOutputStream;
import com.ibm.rational.test.lt.trace.Msg;

import java.io.IOException;

public interface IMsgUpgrader {

	void initializeUpgrade(IPacketOutputStream writer, RecordingSessionConfiguration configuration, IRecModelUpgradeLog log) throws IOException;

	/** @return whether the message was converted */
	boolean convertMessage(Msg msg, IPacketOutputStream writer, RecordingSessionConfiguration configuration) throws IOException;

	void completeUpgrade(IPacketOutputStream writer, RecordingSessionConfiguration configuration);

	long getRecordingInitialTime();
}
