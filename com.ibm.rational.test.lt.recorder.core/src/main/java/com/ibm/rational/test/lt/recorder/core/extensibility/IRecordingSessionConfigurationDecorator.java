package com.ibm.rational.test.lt.recorder.core.extensibility;

import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;

import org.eclipse.core.runtime.IStatus;

/**
 * Changes a session configuration before a recording session is built from it.
 */
public interface IRecordingSessionConfigurationDecorator {

	/**
	 * @return OK, or the status of the problem that keeps the session from being created
	 */
	IStatus decorate(RecordingSessionConfiguration config);
}
