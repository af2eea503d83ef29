/*
 * Represents a recorder of a finished session. It reports TERMINATED state and keeps its
 * configuration, name and session. start, pause, resume and sendMessage throw
 * IllegalStateException, while stop and listener calls do nothing. Whether the recorder type
 * supports pausing is asked of the extension registry on the first isPauseSupported call and
 * cached in a transient field, so a deserialized instance asks once more.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session.persistent;

import com.ibm.rational.test.lt.recorder.core.RecorderCore;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.UnsupportedPropertyException;
import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.session.IRecorder;
import com.ibm.rational.test.lt.recorder.core.session.IRecorderListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;
import com.ibm.rational.test.lt.recorder.core.session.RecorderState;

import java.io.Serializable;

import org.eclipse.core.runtime.CoreException;

public class TerminatedRecorder implements IRecorder, Serializable {
	private static final long serialVersionUID = -6416339483044081587L;
	/**
	 * The three values of the pauseSupport cache; 0 means not looked up yet.
	 */
	private static final short PAUSE_NOT_COMPUTED = 0;
	private static final short PAUSE_SUPPORTED = 1;
	private static final short PAUSE_NOT_SUPPORTED = 2;
	
	private final TerminatedRecordingSession session;
	private final RecorderConfiguration configuration;
	private final String name;
	/**
	 * Transient, so it returns to PAUSE_NOT_COMPUTED after deserialization and the registry is
	 * queried again.
	 */
	private transient short pauseSupport = 0;

	public TerminatedRecorder(TerminatedRecordingSession session,
			RecorderConfiguration configuration, String name) {
		super();
		this.session = session;
		this.configuration = configuration;
		this.name = name;
	}
	
	/**
	 * A registry failure is cached as not supported, so later calls do not retry the lookup.
	 */
	private void computePauseSupported() {
		try {
			boolean isPauseSupported = RecorderCore.INSTANCE
					.getExtensionRegistry().isRecorderPauseSupported(
							configuration.getType());
			pauseSupport = isPauseSupported ? PAUSE_SUPPORTED : PAUSE_NOT_SUPPORTED;
		} catch (CoreException e) {
			pauseSupport = PAUSE_NOT_SUPPORTED;
		}
	}

	public void addListener(IRecorderListener listener) {
		// Nothing. The recorder is terminated.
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
		return RecorderState.TERMINATED;
	}

	public String getType() {
		return configuration.getType();
	}

	/**
	 * A terminated recorder cannot be paused, resumed or restarted.
	 */
	public void pause() {
		throw new IllegalStateException();
	}

	public void removeListener(IRecorderListener listener) {
		// Nothing. The recorder is terminated.
	}

	public void resume() {
		throw new IllegalStateException();
	}

	public void start() {
		throw new IllegalStateException();
	}

	public void stop() {
		// Recorder is already stopped. No-op.
	}

	public void sendMessage(Message message) {
		throw new IllegalStateException();
	}

	public Object getProperty(String name) throws UnsupportedPropertyException {
		/*
		 * No property supported: the recorder is terminated.
		 */
		throw new UnsupportedPropertyException(name);
	}

	public void setProperty(String name, Object value) throws UnsupportedPropertyException {
		/*
		 * No property supported: the recorder is terminated.
		 */
		throw new UnsupportedPropertyException(name);
	}

	/**
	 * Fills the cache on the first call; every later call only reads the cached value.
	 */
	public boolean isPauseSupported() {
		if (pauseSupport == PAUSE_NOT_COMPUTED) {
			computePauseSupported();
		}
		if (pauseSupport == PAUSE_SUPPORTED) {
			return true;
		} else {
			return false;
		}
	}

}
