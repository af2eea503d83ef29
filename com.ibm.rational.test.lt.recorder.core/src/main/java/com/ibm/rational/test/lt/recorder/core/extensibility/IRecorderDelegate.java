package com.ibm.rational.test.lt.recorder.core.extensibility;

/**
 * Interface implemented by recorder delegates.
 * See {@link BaseRecorderDelegate} for a high-level implementation
 * providing some more helper methods.
 * <p>
 * Instances implementing this interface become managed instances owned by the
 * recorder recording component. They are initialized before the
 * recorder is started, and this within the recorder thread, which
 * ensures no problem of synchronization with the engine.
 * </p>
 * <p>
 * A recorder is used to record packets of protocol data exchanged between
 * a client and a server. When at least one recorder started and the
 * last client delegate to start is started, the global recording is
 * started.
 * </p>
 * <p>
 * When the recording is in global paused state, it drops the packets being
 * emitted. This capacity is enforced by the engine.
 * </p>
 * <p>Recorder implementor should extend {@link BaseRecorderDelegate}</p>
 * 
 * @see IClientDelegate#start()
 * 
 */
public interface IRecorderDelegate extends IRecordingComponentDelegate {

	/**
	 * Initialize the recorder. This provides the initialization context
	 * for future interaction with the recording engine. No methods like
	 * 'start()' are called before this. The context must be kept in order
	 * to use iit for notifying about recorder status change and to emit
	 * packets.
	 * @param context the recorder initialize context object
	 * @throws DelegateInitializeException if anything goes wrong while
	 * initializing the recorder
	 */
	void initialize(IRecorderContext context) throws DelegateInitializeException;

	/**
	 * Start the recorder. When this method is called, the recording
	 * engines expects the recorder to start properly. Failing doing so
	 * is an error condition that will leave recorder and clients in
	 * a non-coherent state.
	 * @param recordingMode the recorder mode for recording - true or false
	 *        if the recorder starts into resumed or paused state.
	 */
	void start(boolean recordingMode);

	/**
	 * Stop the recording engine. The engine is expected to stop properly
	 * or fails to nominal state. In case of failure, the failure must be
	 * notified at the engine level, as described in
	 * '{@link IRecorderContext#recorderStopped(boolean)}'
	 * If successful, do not call the aforementioned method.
	 * The preferred method when stopping gracefully is
	 * to use the following one:
	 * </p>
	 * <ul>
	 * <li>{@link BaseRecorderDelegate#sendStopped(boolean)}</li>
	 * </ul>
	 * <p> 
	 */
	void stop();

	/**
	 * Pause the recorder. This method is used by one recorder to implement
	 * the command: a new state request has been detected and the recording
	 * engine has successfully toggled the global paused state. The recorder
	 * implementation shall toggle it to the paused state. If the recorder
	 * itself has a pause/resume control capacity, it shall toggle itself
	 * to paused.
	 * <p>
	 * Do not impose the paused state in this context. Simply respond
	 * to the paused when this method is called, or share the recorder code
	 * between pause/resume use cases.
	 * </p>  
	 */
	void pause();

	/**
	 * Resume the recorder. This method is used to implement the
	 * resume control request. The recorder can be toggled to resumed
	 * independently. In this case, don't implement any specific
	 * notification process. The global resumed state is implemented by
	 * the recording engine itself.
	 * @see #pause()
	 */
	void resume();
	
}
