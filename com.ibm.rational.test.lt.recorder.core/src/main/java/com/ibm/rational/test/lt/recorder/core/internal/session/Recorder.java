/*
 * Wraps one recorder delegate inside a session, tracks its state, and sends its packets to the
 * session's file. The constructor adds the recorder to session.recorders and takes its position as
 * its id; initializeDelegate must run before start. After STARTING, the delegate itself reports
 * RECORDING or PAUSED through Context; stop goes through STOPPING to TERMINATED. Each captured
 * packet passes Context.packetCaptured, which writes it only while the state is RECORDING and
 * tells the listeners only when the session wrote it. State changes go first to the listeners,
 * then to the session, which records pause and resume toggles as annotations.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.RecorderCore;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.DelegateInitializeException;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderContext;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderDelegate;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderMonitor;
import com.ibm.rational.test.lt.recorder.core.extensibility.UnsupportedPropertyException;
import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;
import com.ibm.rational.test.lt.recorder.core.session.IRecorder;
import com.ibm.rational.test.lt.recorder.core.session.IRecorderListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;
import com.ibm.rational.test.lt.recorder.core.session.RecorderState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.CoreException;

/**
 * A recorder of a live session: it runs the recorder delegate of its type, and hands the packets
 * the delegate captures to the session while it is recording.
 */
public class Recorder implements IRecorder {

	private final RecordingSession session;
	private final RecorderConfiguration configuration;
	private final short id;
	private final String name;
	private final List<IRecorderListener> listeners = new CopyOnWriteArrayList<IRecorderListener>();
	private IRecorderDelegate delegate;
	private volatile RecorderState state = RecorderState.CREATED;

	/** Joins the session as its next recorder: ids run from 1. */
	Recorder(RecordingSession session, RecorderConfiguration configuration) {
		this.session = session;
		this.configuration = configuration;
		session.recorders.add(this);
		// The recorder's position in session.recorders, from 1; for example, the first recorder
		// gets id 1 and is found at index 0 by RecordingSession.getRecorder.
		this.id = (short) session.recorders.size();
		this.name = RecordingSessionFactory.computeRecorderName(configuration, session.getConfiguration());
	}

	short getId() {
		return id;
	}

	IRecorderDelegate getDelegate() {
		return delegate;
	}

	void initializeDelegate() throws CoreException, DelegateInitializeException {
		delegate = RecorderCore.INSTANCE.getExtensionRegistry().createRecorderDelegate(getType());
		delegate.initialize(new Context());
	}

	private void setState(RecorderState newState) {
		RecorderState old;
		synchronized (this) {
			old = state;
			// TERMINATED is final: later changes are ignored, and so are packets, which need
			// RECORDING.
			if (old == newState || old == RecorderState.TERMINATED)
				return;
			state = newState;
		}
		// Listeners and the session are called outside the lock, so their callbacks can call back
		// into this recorder.
		for (IRecorderListener l : listeners)
			l.stateChanged(this, old, newState);
		session.recorderStateChanged(this, old, newState);
	}

	public String getType() {
		return configuration.getType();
	}

	public String getName() {
		return name;
	}

	public RecorderConfiguration getRecorderConfiguration() {
		return configuration;
	}

	public IRecordingSession getSession() {
		return session;
	}

	public RecorderState getState() {
		return state;
	}

	public boolean isPauseSupported() {
		try {
			// Asked of the extension registry on each call; a registry error counts as no pause
			// support.
			return RecorderCore.INSTANCE.getExtensionRegistry().isRecorderPauseSupported(getType());
		} catch (CoreException e) {
			return false;
		}
	}

	/** Starts the delegate, recording or paused as the configuration's "active on startup" says. */
	public void start() {
		if (state != RecorderState.CREATED || delegate == null)
			throw new IllegalStateException();
		setState(RecorderState.STARTING);
		// The delegate starts recording when the key is absent; the state changes only when it
		// calls recorderResumed or recorderPaused.
		delegate.start(configuration.getBoolean(RecorderConfiguration.RECORDER_ACTIVE_ON_STARTUP, true));
	}

	/** Stops the delegate; the recorder is terminated once the delegate's stop returns. */
	public void stop() {
		if (state == RecorderState.TERMINATED)
			return;
		// A recorder that never started goes straight to TERMINATED without calling the delegate.
		if (delegate != null && state != RecorderState.CREATED) {
			setState(RecorderState.STOPPING);
			try {
				delegate.stop();
			} catch (RuntimeException e) {
				// A delegate failure is logged and the recorder is still terminated.
				session.getLog().logError(e);
			}
		}
		setState(RecorderState.TERMINATED);
	}

	public void pause() {
		// Ignored unless recording and pause is supported; the state changes to PAUSED only when
		// the delegate calls recorderPaused.
		if (state == RecorderState.RECORDING && isPauseSupported())
			delegate.pause();
	}

	public void resume() {
		// Ignored unless paused and pause is supported; the state changes to RECORDING only when
		// the delegate calls recorderResumed.
		if (state == RecorderState.PAUSED && isPauseSupported())
			delegate.resume();
	}

	public void sendMessage(Message message) {
		// Messages sent before initializeDelegate are dropped.
		if (delegate != null)
			delegate.messageReceived(message);
	}

	/**
	 * Called by the session when this recorder is the source of a dispatched message.
	 */
	void notifyMessage(Message message) {
		for (IRecorderListener l : listeners)
			l.messageReceived(this, message);
	}

	public Object getProperty(String propertyName) throws UnsupportedPropertyException {
		// Without a delegate, every property counts as unsupported.
		if (delegate == null)
			throw new UnsupportedPropertyException(propertyName);
		return delegate.getProperty(propertyName);
	}

	public void setProperty(String propertyName, Object value) throws UnsupportedPropertyException {
		if (delegate == null)
			throw new UnsupportedPropertyException(propertyName);
		delegate.setProperty(propertyName, value);
	}

	public void addListener(IRecorderListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IRecorderListener listener) {
		listeners.remove(listener);
	}

	/** What the delegate sees of its recorder and session. */
	private class Context implements IRecorderContext {

		public IRecorderLog getLog() {
			return session.getLog();
		}

		public void dispatchMessage(Message msg) {
			// Passing this recorder as the source keeps the session from sending the message back
			// to its own delegate.
			session.dispatch(msg, Recorder.this);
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

		public RecorderConfiguration getRecorderConfiguration() {
			return configuration;
		}

		public void recorderResumed() {
			setState(RecorderState.RECORDING);
		}

		public void recorderPaused() {
			setState(RecorderState.PAUSED);
		}

		public void recorderStopped(boolean failed) {
			// A failed stop also stops the whole session through componentFailed.
			setState(RecorderState.TERMINATED);
			if (failed)
				session.componentFailed();
		}

		/** Paused, stopped or not yet started, the recorder drops the packet. */
		public void packetCaptured(IRecorderPacket packet) {
			if (state != RecorderState.RECORDING)
				return;
			// When the session does not write the packet, because its file is closed or the write
			// failed, the listeners do not hear of it either.
			if (session.write(packet)) {
				for (IRecorderListener l : listeners)
					l.packetCaptured(Recorder.this, packet);
			}
		}

		public IPacketAttachment createPacketAttachment() {
			// Throws IllegalStateException while the session's file is not open.
			return session.createPacketAttachment();
		}

		public void registerMonitor(IRecorderMonitor monitor) {
			// Each registered monitor gets its own context bound to this session and to that
			// monitor.
			monitor.initialize(new RecorderMonitorContext(session, monitor));
		}
	}
}
