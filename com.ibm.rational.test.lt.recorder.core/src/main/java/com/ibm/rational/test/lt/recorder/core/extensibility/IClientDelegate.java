package com.ibm.rational.test.lt.recorder.core.extensibility;

/**
 * Interface implemented by client delegates.
 * See {@link BaseClientDelegate} for a high-level implementation
 * providing some more helper methods.
 * <p>
 * Instances extending this class become managed instances owned by the
 * client recording component. They are initialized prior starting the
 * client within the proper recording component thread, ensuring proper
 * synchronization with the engine.
 * </p>
 * <p>
 * A client is used to start target processes that generate data to
 * record. When the last client delegate instance to start is actually
 * started, it performs the global recording start: all recorder
 * delegates' 'start' methods are called, and then
 * the recording engine detects when the first data are received from at
 * least one recorder delegate instance. From this point on, the
 * provided data to the Rational Test Workbench user interface will be consistent.
 * </p>
 * <p>Client implementor should extend {@link BaseClientDelegate}</p>
 * 
 * 
 */
public interface IClientDelegate extends IRecordingComponentDelegate {
	
	/**
	 * Initialize the client. Provides the initialization context, which
	 * must be kept by the client, providing the necessary facilities to notify about
	 * status or message emissions.
	 * @param context the initialization context to use once started
	 * @throws DelegateInitializeException if anything goes wrong
	 */
	void initialize(IClientContext context) throws DelegateInitializeException;

	/**
	 * Start the client. At this time, the interested bound recorders have
	 * already started. The client may notify about success or
	 * failure about asynchronous start conditions, though must
	 * operate during this method.
	 */
	void start();

	/**
	 * Stop the client. This use case is mostly used when a
	 * normal recording termination occurs. The client delegate
	 * shall destroy any previous started resources. Calling the
	 * '{@link IClientContext#clientStopped(boolean)}' with a status
	 * of <code>false</code> is not necessary and is in fact
	 * meaningless in this context.
	 * <p>When this method is called, the recording engine waits
	 * a few seconds before eventually stopped the bound recorders.
	 * This is done to avoid loss of data being exchanged at the
	 * moment the client is stopped.
	 * </p>
	 */
	void stop();
	
	/**
	 * Kill the client. When this method is called, the recording
	 * engine kills the bound recorders immediately.
	 * See '{@link #stop()}'.
	 */
	void kill();
	
	/**
	 * Represents actions which should be done by the client should know before the recording is started globaly (ex: system properties to alter)
	 * @return true if the setup went fine, false otherwise (and then the global recording will not start)
	 */
	boolean preStart();
	
	/**
	 * Represents actions which should be done by the client should know after the recording is globaly stopped (ex: removing some system properties)
	 */
	void postStop();
	
	
}
