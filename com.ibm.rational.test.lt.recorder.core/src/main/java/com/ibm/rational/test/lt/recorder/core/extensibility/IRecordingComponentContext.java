package com.ibm.rational.test.lt.recorder.core.extensibility;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.message.Message;

/**
 * Interface implemented by recording component context.
 * <p>
 * A recording component context is used by delegates to obtain information
 * about the current enclosing recording session and to send messages up
 * to the recording session.
 * </p>
 * <p>
 * Implementations of this context interface should expect the initialize
 * context instances to be surviving during the whole recording component
 * life cycle. However, it is <strong>not</strong> allowed for the delegates
 * to use those instances once started until it's stopped.
 * </p>
 */
public interface IRecordingComponentContext {
	
	/**
	 * Retrieve the current recording log.
	 * <p>
	 * Recording logging facilities are session based, helping
	 * the enclosing recording component to properly route messages
	 * to the right session and optionally to the right endpoint (see
	 * the 'source' parameter). The messages used against the recording
	 * session log are persistent and can be obtained after the recording
	 * session completes.
	 * </p> 
	 * @return the current recoding session log
	 */
	IRecorderLog getLog();
	
	/**
	 * Send a message to the enclosing recording session.
	 * <p>
	 * The message is dispatched to all registered delegates
	 * except this (source) one.
	 * </p>
	 * @param msg the message to dispatch
	 */
	void dispatchMessage(Message msg);

	/**
	 * Obtain the current time within the recording engine.
	 * @return current time
	 * @see ITimeReference
	 */
	long currentTime();
	
	/**
	 * Retrieve the recording session time reference object.
	 * @return the time reference object
	 * @see ITimeReference
	 */
	ITimeReference getTimeReference();
	
	/**
	 * Obtain the component unique identifier. Unique in the scope of
	 * the enclosing recording engine. All enclosed clients, recorders 
	 * delegates receive a unique identifier.
	 * @return the unique component ID
	 */
	short getComponentUniqueId();
	
}
