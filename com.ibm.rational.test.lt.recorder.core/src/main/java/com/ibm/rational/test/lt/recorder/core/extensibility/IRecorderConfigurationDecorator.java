package com.ibm.rational.test.lt.recorder.core.extensibility;

import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;

import org.eclipse.core.runtime.IStatus;

/**
 * Changes a recorder configuration before a recording session is built from it.
 */
public interface IRecorderConfigurationDecorator {

	/**
	 * @return OK, or the status of the problem that keeps the session from being created
	 */
	IStatus decorate(RecorderConfiguration config);
}
