package com.ibm.rational.test.lt.recorder.core.extensibility;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;

/**
 * Interface implemented by Recorder monitor side.
 * <p>
 * It defines the following facilities:
 * </p>
 * <ul>
 * <li>Access to the Recorder log</li>
 * <li>Used for amending the Recording session configuration</li>
 * </ul>
 */
public interface IRecorderMonitorContext {

	/**
	 * Obtain the recording session log.
	 */
	IRecorderLog getLog();

	/**
	 * Amend the recording session configuration.
	 * @param clientType type of client which configuration must be changed
	 * @param config the configuration which replace the old one for this type
	 */
	void amendSession(String clientType, RecordingSessionConfiguration config);

}
