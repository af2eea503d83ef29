/*
 * Represents a recording session that has ended, built from its configuration, time reference,
 * statistics and the file positions of its annotation packets. Packet content is read back from
 * the persistence file. That field is transient and must be set with setPersistenceFile before
 * getContent, getContentAsReference or getAnnotationPackets runs, including after deserialization.
 * Recorders and clients live in lists that start empty and are returned directly by their getters,
 * not copied. Control calls either do nothing or throw.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session.persistent;

import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.annotations.IRecorderAnnotationPacket;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.internal.TimeReference;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.RecmodelReader;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.RecmodelSeekReader;
import com.ibm.rational.test.lt.recorder.core.io.IPacketInputStream;
import com.ibm.rational.test.lt.recorder.core.io.IPacketReferenceInputStream;
import com.ibm.rational.test.lt.recorder.core.io.IRecorderPacketReference;
import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.session.IClient;
import com.ibm.rational.test.lt.recorder.core.session.IRecorder;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSessionListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSessionStatistics;
import com.ibm.rational.test.lt.recorder.core.session.RecordingSessionState;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class TerminatedRecordingSession implements IRecordingSession,
		Serializable {
	private static final long serialVersionUID = 6288590900962726770L;
	private List<IRecorder> recorders;
	private List<IClient> clients;
	private RecordingSessionConfiguration configuration;
	private RecordingSessionStatistics statistics;
	private TimeReference time;
	/**
	 * Positions in the persistence file of each annotation packet, in the order
	 * getAnnotationPackets returns them.
	 */
	private long[] annotationToc;
	private transient IFile persistenceFile;
	/**
	 * Cache filled by the first successful getAnnotationPackets call; being transient, it is
	 * reloaded after deserialization.
	 */
	private transient List<IRecorderAnnotationPacket> annotationPackets;
	
	public TerminatedRecordingSession(
			RecordingSessionConfiguration config,
			TimeReference time,
			RecordingSessionStatistics stats,
			long[] annotationToc) {
		this.configuration = config;
		this.time = time;
		this.statistics = stats;
		this.recorders = new ArrayList<IRecorder>();
		this.clients = new ArrayList<IClient>();
		this.annotationToc = annotationToc;
	}
	
	/**
	 * Leaves every field null; getAnnotationCount still answers 0 in that state.
	 */
	TerminatedRecordingSession() {
		// Nothing.
	}

	public void addListener(IRecordingSessionListener listener) {
		// Nothing to do: session is terminated.
	}

	public List<IClient> getClients() {
		return clients;
	}

	public RecordingSessionConfiguration getConfiguration() {
		return configuration;
	}

	public IFile getPersistenceFile() {
		return persistenceFile;
	}

	public List<IRecorder> getRecorders() {
		return recorders;
	}

	/**
	 * Example: id 1 returns the first recorder, while id 0 or an id above the list size throws
	 * IndexOutOfBoundsException.
	 */
	public IRecorder getRecorder(short recorderId) {
		/*
		 * Recorder id is from 1 to size inclusive.
		 */
		return recorders.get(recorderId - 1);
	}

	public RecordingSessionState getState() {
		return RecordingSessionState.TERMINATED;
	}

	/**
	 * Same one-based mapping as getRecorder: id 3 returns the element at index 2.
	 */
	public IClient getClient(short clientId) {
		/*
		 * Client id is from 1 to size inclusive.
		 */
		return clients.get(clientId - 1);
	}

	public void removeListener(IRecordingSessionListener listener) {
		// Nothing to do: session is terminated.
	}

	public void start() {
		throw new IllegalStateException();
	}

	public void stop() {
		// We're already stopped. No-op.
	}

	/**
	 * Messages are dropped silently here, whereas start throws IllegalStateException.
	 */
	public void sendMessage(Message message) {
		// We can't send any message.
	}

	public long currentTime() {
		/*
		 * There is no meaningful time when the session is
		 * terminated
		 */
		throw new UnsupportedOperationException();
	}

	public IRecordingSessionStatistics getStatistics() {
		return statistics;
	}

	public void killClients() {
		// There is no clients alive
	}
	
	public void setPersistenceFile(IFile persistenceFile) {
		this.persistenceFile = persistenceFile;
	}

	/**
	 * Opens a new sequential reader on the persistence file on every call; this method does not
	 * close it.
	 */
	public IPacketInputStream getContent() throws IOException {
		return new RecmodelReader(asFile());
	}

	/**
	 * Like getContent, but returns a seekable reader of packet references.
	 */
	public IPacketReferenceInputStream getContentAsReference()
	throws IOException {
		return new RecmodelSeekReader(asFile());
	}

	/**
	 * Resolves the workspace file to its local filesystem path; a null persistenceFile throws
	 * NullPointerException here.
	 */
	private File asFile() {
		return persistenceFile.getLocation().toFile();
	}

	public ITimeReference getTimeReference() {
		return time;
	}

	public List<IRecorderAnnotationPacket> getAnnotationPackets() throws IOException {
		if (annotationPackets == null) {
			List<IRecorderAnnotationPacket> packets = new ArrayList<IRecorderAnnotationPacket>(annotationToc.length);
			RecmodelSeekReader reader = new RecmodelSeekReader(asFile());
			try {
				// Each position is resolved through the seek reader and the packet is cast to an
				// annotation packet, so a position holding another kind of packet throws
				// ClassCastException.
				for (long pos : annotationToc) {
					IRecorderPacketReference ref = reader.fromHandle(pos);
					packets.add((IRecorderAnnotationPacket) ref.getRecorderPacket());
				}
				// The cache is set only after every position has been read, so an IOException
				// leaves it null and the next call retries; the reader is closed either way.
				annotationPackets = packets;
			} finally {
				reader.close();
			}
		}
		return annotationPackets;
	}

	/**
	 * Counts entries in the table of contents without opening the file.
	 */
	public int getAnnotationCount() {
		return annotationToc != null ? annotationToc.length : 0;
	}
}
