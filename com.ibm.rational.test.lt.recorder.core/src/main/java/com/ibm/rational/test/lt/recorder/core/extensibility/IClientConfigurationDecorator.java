package com.ibm.rational.test.lt.recorder.core.extensibility;

import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;

import org.eclipse.core.runtime.IStatus;

/**
 * Changes a client configuration before a recording session is built from it.
 */
public interface IClientConfigurationDecorator {

	/**
	 * @return OK, or the status of the problem that keeps the session from being created
	 */
	IStatus decorate(ClientConfiguration config);
}
