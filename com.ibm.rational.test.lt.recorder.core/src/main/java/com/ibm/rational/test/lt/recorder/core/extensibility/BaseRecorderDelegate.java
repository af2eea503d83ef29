package com.ibm.rational.test.lt.recorder.core.extensibility;

import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.message.PreferenceMessage;
import com.ibm.rational.test.lt.recorder.core.message.UserMessage;

/**
 * Base class for implementing a recorder delegate instance. 
 * <p>
 * Instances extending this class become managed instances owned by the
 * recorder recording component. They are initialized before the
 * recorder is started, and this within the recorder thread, which
 * ensures no problem of synchronization with the engine.
 * </p>
 * <p>
 * This class provides some common facilities, shielding the enclosing
 * component from changes that could happen in a future release.
 * </p>
 * <p>Recorder implementors should extend this class.</p>
 * 
 */
public abstract class BaseRecorderDelegate implements IRecorderDelegate {

	/**
	 * Null until initialize runs. The send helpers dereference it through getContext, so none may
	 * run earlier.
	 */
	private IRecorderContext context;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initialize(IRecorderContext context) throws DelegateInitializeException {
		this.context = context;
	}

	// ///////////////////////////////////////////////////////////////////
	// Helper methods
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Obtain the initialize context. This context holds the
	 * the destination one uses to emit packets, thereby collecting data
	 * and make it accessible in the Rational Test Workbench user interface.
	 * @return the initialize context
	 */
	public IRecorderContext getContext() {
		return context;
	}

	
	/**
	 * Helper method to send the proper notifications when the recorder is
	 * started, when called in the 'start' implementation:
	 * <pre>
	 * public void start(boolean r) {
	 *   this.isRecording = r;
	 *   sendStarted(r);
	 * }
	 * </pre>
	 * @param recordingEnabled tells if the recorder starts in the recording
	 *        state or not.
	 */
	protected final void sendStarted(boolean recordingEnabled) {
		// There is no separate started event: the flag alone picks resumed or paused. Passing
		// false leaves the recorder reported as paused.
		if (recordingEnabled) {
			getContext().recorderResumed();			
		} else {
			getContext().recorderPaused();			
		}
	}	

	/**
	 * Notify the enclosing component the recorder stopped.
	 * <p>
	 * If the recorder stopped due to an IO, or some kind of fatal
	 * error condition (ex: network unavailable, monitored process
	 * is dead), you shall set the flag to 'true', and notify the
	 * enclosing component in order it can stop any running recording
	 * components and/or notify the higher layers of the recorder side.
	 * If the recorder gracefully stopped when 'stop()' is invoked,
	 * indicate 'false'.
	 * </p>
	 * @param failed if the recorder stopped due to a fatal error
	 */
	protected final void sendStopped(boolean failed) {
		// Pass true only for a fatal stop, so the engine can stop the other components. Pass false
		// for a graceful stop.
		getContext().recorderStopped(failed);
	}
	
	/**
	 * Send a recorder paused notification to the enclosed recording engine.
	 */
	protected final void sendPaused() {
		getContext().recorderPaused();
	}

	/**
	 * Send a recorder resumed notification to the enclosed recording engine.
	 */
	protected final void sendResumed() {
		getContext().recorderResumed();
	}

	/**
	 * Send a user message to the Rational Test Workbench user interface.
	 * User messages are usually mapped on an alerting tab.
	 * @param msg the displayed message in the user interface
	 */
	public void sendUserMessage(String msg) {
		// Goes through getContext, so an override of getContext (it is not final here) decides
		// where user messages go.
		getContext().dispatchMessage(new UserMessage(msg));		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void messageReceived(Message message) {
		// Nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getProperty(String name) throws UnsupportedPropertyException {
		throw new UnsupportedPropertyException(name);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProperty(String name, Object value) throws UnsupportedPropertyException {
		throw new UnsupportedPropertyException(name);
	}

	/**
	 * Save a preference name/value par
	 * @param bundleId the PluginID where the preference is saved.
	 * Generally, this ID is the one of the recorder
	 * @param preferenceName the name of the preference. Beware to always use the
	 * same name when trying to save different values.
	 * @param preferenceValue the preference value to save
	 */
	public final void savePreference(String bundleId, String preferenceName, Object preferenceValue) {
		PreferenceMessage pm = new PreferenceMessage(bundleId, preferenceName, preferenceValue);
		// Reads the field directly rather than calling getContext, so an overriding getContext
		// does not redirect preferences.
		context.dispatchMessage(pm);
	}

	
}
