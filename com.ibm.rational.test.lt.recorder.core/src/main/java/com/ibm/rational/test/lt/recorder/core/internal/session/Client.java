/*
 * Wraps one client delegate inside a session and tracks its state for listeners and the session.
 * The constructor adds the client to session.clients and takes its position as its id;
 * initializeDelegate must run before start. The state goes CREATED, STARTING, then STARTED when
 * the delegate reports it through Context, then STOPPING and TERMINATED, and each change goes
 * first to the listeners and then to the session. Context is the delegate's view: it forwards log,
 * time and messages to the session and answers bound-recorder questions from the associations.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.RecorderCore;
import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.DelegateInitializeException;
import com.ibm.rational.test.lt.recorder.core.extensibility.IClientContext;
import com.ibm.rational.test.lt.recorder.core.extensibility.IClientDelegate;
import com.ibm.rational.test.lt.recorder.core.extensibility.UnsupportedPropertyException;
import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.session.ClientState;
import com.ibm.rational.test.lt.recorder.core.session.IClient;
import com.ibm.rational.test.lt.recorder.core.session.IClientListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecorder;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;
import com.ibm.rational.test.lt.recorder.core.session.RecorderState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.CoreException;

/**
 * A client of a live session: it runs the client delegate of its type, which starts the
 * application whose traffic the bound recorders capture.
 */
public class Client implements IClient {

	private final RecordingSession session;
	/**
	 * Entries may hold a null recorder; each loop over them skips those.
	 */
	private final List<RecorderAssociation> associations;
	private final ClientConfiguration configuration;
	/**
	 * The client's position in session.clients, from 1; RecordingSession.getClient looks it up at
	 * index id - 1.
	 */
	private final short id;
	private final String name;
	private final List<IClientListener> listeners = new CopyOnWriteArrayList<IClientListener>();
	private IClientDelegate delegate;
	/**
	 * Volatile so readers on other threads see each change; writes happen only under the lock in
	 * setState.
	 */
	private volatile ClientState state = ClientState.CREATED;

	/** Joins the session as its next client: ids run from 1. */
	Client(RecordingSession session, List<RecorderAssociation> associations, ClientConfiguration configuration) {
		this.session = session;
		this.associations = associations;
		this.configuration = configuration;
		session.clients.add(this);
		// For example, a session that already holds two clients now holds three, so this client's
		// id is 3.
		this.id = (short) session.clients.size();
		this.name = RecordingSessionFactory.computeClientName(configuration, session.getConfiguration());
	}

	IClientDelegate getDelegate() {
		return delegate;
	}

	void initializeDelegate() throws CoreException, DelegateInitializeException {
		// Until this runs, start throws and the property calls throw UnsupportedPropertyException.
		delegate = RecorderCore.INSTANCE.getExtensionRegistry().createClientDelegate(getType());
		delegate.initialize(new Context());
	}

	private void setState(ClientState newState) {
		ClientState old;
		synchronized (this) {
			old = state;
			// TERMINATED is final: once reached, no later state is applied or reported.
			if (old == newState || old == ClientState.TERMINATED)
				return;
			state = newState;
		}
		// Listeners and the session are called outside the lock, so their callbacks can call back
		// into this client.
		for (IClientListener l : listeners)
			l.stateChanged(this, old, newState);
		// The session may react by starting to record or by stopping itself automatically.
		session.clientStateChanged(this, old, newState);
	}

	public String getType() {
		return configuration.getType();
	}

	public String getName() {
		return name;
	}

	public ClientConfiguration getClientConfiguration() {
		return configuration;
	}

	public IRecordingSession getSession() {
		return session;
	}

	public List<IRecorder> getRecorders() {
		List<IRecorder> ret = new ArrayList<IRecorder>();
		for (RecorderAssociation a : associations)
			if (a.getRecorder() != null)
				ret.add(a.getRecorder());
		return ret;
	}

	public ClientState getState() {
		return state;
	}

	/** Starts the delegate; the client is started when the delegate reports it. */
	public void start() {
		// Only from CREATED and only after initializeDelegate.
		if (state != ClientState.CREATED || delegate == null)
			throw new IllegalStateException();
		setState(ClientState.STARTING);
		// The state stays STARTING until the delegate calls clientStarted on its context.
		delegate.start();
	}

	/** Stops the delegate; the client is terminated once the delegate's stop returns. */
	public void stop() {
		if (state == ClientState.TERMINATED)
			return;
		// A client that never started goes straight to TERMINATED without calling the delegate.
		if (delegate != null && state != ClientState.CREATED) {
			setState(ClientState.STOPPING);
			try {
				delegate.stop();
			} catch (RuntimeException e) {
				session.getLog().logError(e);
			}
		}
		setState(ClientState.TERMINATED);
	}

	/**
	 * Same as stop without the STOPPING state, and calls the delegate's kill instead of stop.
	 */
	public void kill() {
		if (state == ClientState.TERMINATED)
			return;
		if (delegate != null && state != ClientState.CREATED) {
			try {
				delegate.kill();
			} catch (RuntimeException e) {
				session.getLog().logError(e);
			}
		}
		setState(ClientState.TERMINATED);
	}

	/**
	 * Messages sent before initializeDelegate are dropped.
	 */
	public void sendMessage(Message message) {
		if (delegate != null)
			delegate.messageReceived(message);
	}

	/**
	 * Called by the session when this client is the source of a dispatched message.
	 */
	void notifyMessage(Message message) {
		for (IClientListener l : listeners)
			l.messageReceived(this, message);
	}

	public Object getProperty(String propertyName) throws UnsupportedPropertyException {
		if (delegate == null)
			throw new UnsupportedPropertyException(propertyName);
		return delegate.getProperty(propertyName);
	}

	public void setProperty(String propertyName, Object value) throws UnsupportedPropertyException {
		if (delegate == null)
			throw new UnsupportedPropertyException(propertyName);
		delegate.setProperty(propertyName, value);
	}

	public void addListener(IClientListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IClientListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Linear search of the associations; returns null when no bound recorder has that id.
	 */
	private Recorder boundRecorder(short recorderId) {
		for (RecorderAssociation a : associations)
			if (a.getRecorder() != null && a.getRecorder().getId() == recorderId)
				return a.getRecorder();
		return null;
	}

	/** What the delegate sees of its client, its recorders and its session. */
	private class Context implements IClientContext {

		public IRecorderLog getLog() {
			return session.getLog();
		}

		public void dispatchMessage(Message msg) {
			// Passing this client as the source keeps the session from sending the message back to
			// this client's delegate.
			session.dispatch(msg, Client.this);
		}

		public long currentTime() {
			return session.currentTime();
		}

		public ITimeReference getTimeReference() {
			return session.getTimeReference();
		}

		public short getComponentUniqueId() {
			return id;
		}

		public ClientConfiguration getClientConfiguration() {
			return configuration;
		}

		public void clientStarted() {
			setState(ClientState.STARTED);
		}

		public void clientStopped(boolean failed) {
			// A failed stop also stops the whole session through componentFailed.
			setState(ClientState.TERMINATED);
			if (failed)
				session.componentFailed();
		}

		/** Enabled recorders are those recording (not paused, stopped or not yet started). */
		public short[] getBoundRecorderIds(boolean enabledOnly) {
			// For example, with bound recorder 1 RECORDING and recorder 2 PAUSED, enabledOnly true
			// gives {1} and false gives {1, 2}.
			List<Short> ids = new ArrayList<Short>();
			for (RecorderAssociation a : associations) {
				Recorder r = a.getRecorder();
				if (r != null && (!enabledOnly || r.getState() == RecorderState.RECORDING))
					ids.add(r.getId());
			}
			// Null, not an empty array, when no recorder qualifies.
			if (ids.isEmpty())
				return null;
			short[] ret = new short[ids.size()];
			for (int i = 0; i < ret.length; i++)
				ret[i] = ids.get(i);
			return ret;
		}

		public Object getBoundRecorderProperty(short recorderId, String propertyName) throws UnsupportedPropertyException {
			Recorder r = boundRecorder(recorderId);
			// An id that is not bound here is reported as an unsupported property.
			if (r == null)
				throw new UnsupportedPropertyException(propertyName);
			return r.getProperty(propertyName);
		}

		public RecorderConfiguration getBoundRecorderConfiguration(short recorderId) {
			Recorder r = boundRecorder(recorderId);
			return r == null ? null : r.getRecorderConfiguration();
		}
	}
}
