package com.ibm.rational.test.lt.recorder.core.extensibility;

import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.message.UserMessage;

/**
 * Base class for implementing a client delegate instance.
 * <p>
 * Instances extending this class become managed instances owned by the
 * client recording component. They are initialized prior starting the
 * client within the proper recording component thread, ensuring proper
 * synchronization with the engine.
 * </p>
 * <p>
 * This class provides some common facilities, shielding the enclosing
 * component from changes that could happen in a future release.
 * </p>
 * <p>Client implementors should extend this class.</p>
 * 
 */
public abstract class BaseClientDelegate implements IClientDelegate {

	/**
	 * Set only by initialize and null until then. Every helper below goes through getContext, so a
	 * subclass that overrides initialize without calling super gets a NullPointerException from
	 * them.
	 */
	private IClientContext context;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initialize(IClientContext context) throws DelegateInitializeException {
		this.context = context;
	}

	// ///////////////////////////////////////////////////////////////////
	// Helper methods
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Obtain a reference to the initialization context (passed during
	 * the 'initialize' call).
	 * @return the initialization context
	 */
	public final IClientContext getContext() {
		return context;
	}

	/**
	 * Wrapper to notify the client successfully started. 
	 * <p>
	 * A client delegate code is responsible for starting the client
	 * process, and notify the recording engine about this success.
	 * This is the first and most common use case before
	 * the client actually starts generating data.
	 * </p>
	 */
	protected final void sendStarted() {
		// Sent once the client process is up, before it produces data. It goes through getContext,
		// so it needs a prior initialize.
		getContext().clientStarted();
	}

	/**
	 * Wrapper to notify the client is stopped.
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
	 */
	protected final void sendStopped(boolean failed) {
		getContext().clientStopped(failed);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void messageReceived(Message message) {
		// Do nothing, override me
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getProperty(String name) throws UnsupportedPropertyException {
		// By default every name is unsupported, including null. An override that exposes
		// properties can defer unknown names to this.
		throw new UnsupportedPropertyException(name);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProperty(String name, Object value) throws UnsupportedPropertyException {
		// Setting is rejected the same way for every name, whatever the value.
		throw new UnsupportedPropertyException(name);
	}

	/**
	 * Send a user message to the Rational Test Workbench user interface.
	 * User messages are usually mapped on an alerting tab.
	 * @param msg the displayed message in the user interface
	 */
	public void sendUserMessage(String msg) {
		getContext().dispatchMessage(new UserMessage(msg));
	}


	/**
	 * Override if the client have to do something before the global recording start.
	 * Starting the client may need some setup (ex: system properties set) to be done BEFORE some 
	 * underlying elements are started (ex: Network MITM proxy). In the oposite, some more setup must be done AFTER (see {@link #postStop()})
	 * @return true if setup went fine, false if recording must not start
	 */
	@Override
	public boolean preStart() {
		// Returning false from an override keeps the global recording from starting.
		return true;
	}
	
	/**
	 * Override if the client have to do something after the global recording stop
	 */
	@Override
	public void postStop() {
		// Nothing
	}
}
