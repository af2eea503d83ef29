package com.ibm.rational.test.lt.recorder.core.extensibility;

import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;

/**
 * Interface implemented by the client initialize context object.
 * <p>
 * An instance of this interface is passed to the client during the
 * initialization process. The client will then be able to use the functionality
 * offered by this interface to notify the engine for client status change
 * and to query other required or informational facilities.
 * </p>
 */
public interface IClientContext extends IRecordingComponentContext {
	
	/**
	 * Return the client configuration object.
	 * @return the client configuration
	 */
	ClientConfiguration getClientConfiguration();

	/**
	 * Notify the enclosing recording engine the client successfully started.
	 * <p>
	 * A client delegate code is responsible for starting the client
	 * process, and notify the recording engine about this success.
	 * This is the first and most common use case before
	 * the client actually starts generating data.
	 * </p> 
	 */
	void clientStarted();
	
	/**
	 * Notify the enclosing recording engine the client is stopped.
	 * <p>
	 * A client delegate started a process will often monitor the
	 * process and detect when it stopped. Upon such condition, 
	 * this method shall be called. If the flag 'failed' is set to true,
	 * the engine will attempt to stop the other clients too, while
	 * this flag is untouched when the client is gracefully stopped.
	 * </p>
	 * <p>
	 * This method is not called when the 'stop' or 'kill' methods
	 * are used.
	 * </p>
	 * @param failed the client failed due to an error condition
	 */
	void clientStopped(boolean failed);
	
	/**
	 * Returns the list of all bound recorder identifiers.
	 * @param enabledOnly if the list shall exclude disabled recorders
	 * @return the list of bound recorder identifiers or null if none is bound
	 */
	short[] getBoundRecorderIds(boolean enabledOnly);

	/**
	 * Obtain the value of a property from a bound recorder.
	 * @param id the ID of the recorder to extract the property from
	 * @param name the name of the property
	 * @return the requested property value
	 * @throws UnsupportedPropertyException if either the recorder is not bound
	 * to this client, or the property is unsupported
	 */
	Object getBoundRecorderProperty(short id, String name)
			throws UnsupportedPropertyException;

	/**
	 * Returns the recorder configuration for the corresponding bound recorder
	 * identifier.
	 * @param id the bound recorder identifier
	 * @return the recorder configuration object
	 */
	RecorderConfiguration getBoundRecorderConfiguration(short id);
	
}
