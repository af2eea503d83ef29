package com.ibm.rational.test.lt.recorder.core.extensibility;

import com.ibm.rational.test.lt.recorder.core.message.Message;

/**
 * Interface implemented by a recording component
 * (client, recorder, etc ...).
 * <p>
 * Base classes: {@link BaseClientDelegate}, {@link BaseRecorderDelegate}.
 * </p>
 * <p>
 * The best way to implement this interface is to extend one of these
 * base classes, as explained in their Javadoc.
 * </p>
 * <p>
 * Recording components are extension points enclosed by the recording
 * engine. A recording component (ie delegate) is available if contributed
 * through the extension point.
 * </p>
 * <p>
 * When introducing 'new' behaviors while specializing a delegate interface,
 * you shall consider the following rational: you shall not add dependencies
 * to the user interface or to the recording engine when implementing
 * a delegate. Use the delegate mechanism to define a behavior, whatever it
 * is, that relies on the interface of the delegate, and access the recording
 * engine implementation in order to just notify about some events that can
 * be propagated through the recording engine itself.
 * </p> 
 * <p>
 * In order to decouple even this dependency, recording engine and delegates
 * share a messaging subsystem. Using this, user interface components can
 * listen to the engine without importing interfaces,  and delegates talking
 * together.
 * </p> 
 */
public interface IRecordingComponentDelegate {
	
	/**
	 * Receives a notification message dispatched through the engine. This can
	 * be a user message, or after an event occurs on the engine itself.
	 * @param message the received message
	 */
	void messageReceived(Message message);
	
	/**
	 * Obtain the current value of a property of this delegate.
	 * <p>
	 * A property helps introducing some communication channel across
	 * recorders. Some recorders have a dependency to another recorder, which
	 * can be a client recorder wrapping the same kind of underlying client. It
	 * then becomes interesting to configure the use of a filter within this
	 * recorder. Use of some kind of information exchange is then important:
	 * this allows a particular recorder to grab the required configuration
	 * from another recorder, so the user of such dependent recorder doesn't
	 * need to set this manually. The set of properties defined in the respective
	 * recorders depends on the kind of delegate being used.
	 * </p>
	 * @param propertyName the name of the property to obtain
	 * @return the current property value
	 * @throws UnsupportedPropertyException if the unique property is unknown
	 * @see IProcessRecorderDelegate for a client/server process start/stop use
	 * case where the flag 'failedProcess' (type Boolean) indicates the process
	 * failed to properly be stopped.
	 */
	Object getProperty(String propertyName) throws UnsupportedPropertyException;
	
	/**
	 * Use to set the delegate property. See also the use case defined in
	 * '{@link #getProperty(String)}'.
	 * @param propertyName the name of the property to set
	 * @param propertyValue the value of the property
	 * @throws UnsupportedPropertyException if the property is not supported
	 */
	void setProperty(String propertyName, Object propertyValue) throws UnsupportedPropertyException;
	

	
}
