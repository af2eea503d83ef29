/*
 * Represents a client of a recording session that has ended, returning the configuration, name,
 * recorders and session given at construction. Its state is always TERMINATED. start and
 * sendMessage throw IllegalStateException, while stop, kill and listener calls do nothing. Every
 * property get or set throws UnsupportedPropertyException.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session.persistent;

import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.UnsupportedPropertyException;
import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.session.ClientState;
import com.ibm.rational.test.lt.recorder.core.session.IClient;
import com.ibm.rational.test.lt.recorder.core.session.IClientListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecorder;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class TerminatedClient implements IClient, Serializable {
	private static final long serialVersionUID = -7923133019116354171L;
	
	private final TerminatedRecordingSession session;
	private final List<TerminatedRecorder> recorders;
	private final ClientConfiguration configuration;
	private String name;
	
	public TerminatedClient(TerminatedRecordingSession session,
			List<TerminatedRecorder> recorders,
			ClientConfiguration configuration,
			String name) {
		super();
		this.configuration = configuration;
		this.session = session;
		this.recorders = recorders;
		this.name = name;
	}

	public void addListener(IClientListener listener) {
		// Nothing to do: client is terminated.
	}

	public ClientConfiguration getClientConfiguration() {
		return configuration;
	}

	public String getName() {
		return name;
	}

	public List<IRecorder> getRecorders() {
		// Read-only view over the list passed to the constructor; later changes to that list still
		// show through.
		return Collections.unmodifiableList(recorders);
	}

	public IRecordingSession getSession() {
		return session;
	}

	public ClientState getState() {
		return ClientState.TERMINATED;
	}

	public String getType() {
		// The type is read from the stored configuration rather than kept separately.
		return configuration.getType();
	}

	public void removeListener(IClientListener listener) {
		// Nothing to do: client is terminated.
	}

	public void start() {
		// A terminated client cannot be restarted.
		throw new IllegalStateException();
	}

	/**
	 * stop and kill are no-ops, unlike start, so calling them on a terminated client is not an
	 * error.
	 */
	public void stop() {
		// This is already stopped. No-op.
	}

	public void kill() {
		// This is already dead. No-op.
	}

	/**
	 * Unlike the terminated session's sendMessage, which ignores messages, this throws.
	 */
	public void sendMessage(Message message) {
		throw new IllegalStateException();
	}

	public Object getProperty(String name) throws UnsupportedPropertyException {
		/*
		 * No property supported.
		 */
		throw new UnsupportedPropertyException(name);
	}

	public void setProperty(String name, Object value) throws UnsupportedPropertyException {
		/*
		 * No property supported.
		 */
		throw new UnsupportedPropertyException(name);
	}

}
