/*
 * Holds the recorders and clients of one session, runs their life cycle, writes their packets, and
 * routes their messages. The public start, stop and killClients only check and set the state under
 * the session's lock and queue work on a single daemon thread. That thread runs doStart, doStop,
 * recording checks and amendment annotations one at a time, in the order they were queued.
 * Recorders hand packets to write, which sends them to the RecmodelWriter; annotation packets are
 * kept as references and become a handle table in the footer object. Once terminated, the file is
 * read back through terminatedFile.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.annotations.IRecorderAnnotationPacket;
import com.ibm.rational.test.lt.recorder.core.annotations.RecorderAnnotation;
import com.ibm.rational.test.lt.recorder.core.annotations.RecordingSessionAmendmentAnnotation;
import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderClientBindingConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderMonitor;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderConstants;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderMessages;
import com.ibm.rational.test.lt.recorder.core.internal.TimeReference;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.IRecmodelWriterObserver;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.RecmodelReader;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.RecmodelSeekReader;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.RecmodelWriter;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.Utils;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.RecordingSessionStatistics;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.TerminatedClient;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.TerminatedRecorder;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.TerminatedRecordingSession;
import com.ibm.rational.test.lt.recorder.core.io.IPacketInputStream;
import com.ibm.rational.test.lt.recorder.core.io.IPacketReferenceInputStream;
import com.ibm.rational.test.lt.recorder.core.io.IRecorderPacketReference;
import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.message.PreferenceMessage;
import com.ibm.rational.test.lt.recorder.core.message.UserMessage;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;
import com.ibm.rational.test.lt.recorder.core.session.ClientState;
import com.ibm.rational.test.lt.recorder.core.session.IClient;
import com.ibm.rational.test.lt.recorder.core.session.IRecorder;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSessionListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSessionStatistics;
import com.ibm.rational.test.lt.recorder.core.session.RecorderState;
import com.ibm.rational.test.lt.recorder.core.session.RecordingSessionState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.osgi.util.NLS;

/**
 * A live recording session. Its life cycle runs on the session's own thread:
 * <ol>
 * <li>start: the recording file (the configuration's {@link RecordingSessionConfiguration#REC_SESSION_PATH})
 * is opened, every recorder and client delegate is created and initialized, the clients' preStart
 * runs, the recorders start, then the clients; the session records once every client has reported
 * it started (at once when it has no client);</li>
 * <li>while recording, the packets captured by recording recorders are written to the file;</li>
 * <li>stop (asked, or when a component fails, or when the last client stops and the session stops
 * automatically): the clients stop, the recorders stop, the clients' postStop runs, and the file
 * is closed with the terminated session at its end.</li>
 * </ol>
 */
public class RecordingSession implements IRecordingSession, IRecmodelWriterObserver {

	/**
	 * Filled by the Recorder and Client constructors; a component's id is its index plus one.
	 */
	final List<Recorder> recorders = new ArrayList<Recorder>();
	final List<Client> clients = new ArrayList<Client>();

	private final RecordingSessionConfiguration configuration;
	private final RecordingSessionConfiguration originalConfiguration;
	/**
	 * Nanosecond ticks from System.nanoTime at 10^9 per second, the same clock that currentTime
	 * returns.
	 */
	private final TimeReference time = new TimeReference(System.nanoTime(), 1000000000L);
	private final RecordingSessionStatistics statistics = new RecordingSessionStatistics(time);
	private final RecordingSessionLog log;
	private final List<IRecordingSessionListener> listeners = new CopyOnWriteArrayList<IRecordingSessionListener>();
	/**
	 * References to the annotation packets already written, in write order; guarded by its own
	 * lock because write runs on the recorders' threads.
	 */
	private final List<IRecorderPacketReference> annotations = new ArrayList<IRecorderPacketReference>();
	/**
	 * A single thread runs queued tasks one at a time in order; as a daemon it does not keep the
	 * virtual machine alive.
	 */
	private final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "Recording session"); //$NON-NLS-1$
		t.setDaemon(true);
		return t;
	});
	private volatile RecordingSessionState state = RecordingSessionState.CREATED;
	/**
	 * Null until doStart opens the file; write and createPacketAttachment check it first.
	 */
	private RecmodelWriter writer;
	private File file;
	/**
	 * Filled when getFooterObject builds the footer; getAnnotationPackets reads packets back by
	 * these handles.
	 */
	private long[] annotationToc;

	RecordingSession(RecordingSessionConfiguration configuration, RecordingSessionConfiguration originalConfiguration) {
		this.configuration = configuration;
		this.originalConfiguration = originalConfiguration;
		this.log = new RecordingSessionLog(configuration.getBoolean(RecordingSessionConfiguration.LOG_DEBUG_MESSAGES, false));
	}

	public RecordingSessionConfiguration getConfiguration() {
		return configuration;
	}

	/** @return the configuration as the caller gave it, before the decorators ran */
	public RecordingSessionConfiguration getOriginalConfiguration() {
		return originalConfiguration;
	}

	public IRecorderLog getLog() {
		return log;
	}

	public RecordingSessionState getState() {
		return state;
	}

	public List<IRecorder> getRecorders() {
		return Collections.<IRecorder> unmodifiableList(recorders);
	}

	public List<IClient> getClients() {
		return Collections.<IClient> unmodifiableList(clients);
	}

	public IRecorder getRecorder(short recorderId) {
		// An id of 0 or beyond the count throws IndexOutOfBoundsException from the list.
		return recorders.get(recorderId - 1);
	}

	public IClient getClient(short clientId) {
		return clients.get(clientId - 1);
	}

	public long currentTime() {
		return System.nanoTime();
	}

	public ITimeReference getTimeReference() {
		return time;
	}

	public IRecordingSessionStatistics getStatistics() {
		return statistics;
	}

	public void addListener(IRecordingSessionListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IRecordingSessionListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Any change is applied here; only start and stop guard which changes are allowed. Listeners
	 * are called outside this lock, but start and stop call this while holding the session's lock.
	 */
	private void setState(RecordingSessionState newState) {
		RecordingSessionState old;
		synchronized (this) {
			old = state;
			if (old == newState)
				return;
			state = newState;
		}
		for (IRecordingSessionListener l : listeners)
			l.stateChanged(this, old, newState);
	}

	// --- life cycle

	public void start() {
		synchronized (this) {
			// Checked and set under one lock, so of two concurrent starts only one passes.
			if (state != RecordingSessionState.CREATED)
				throw new IllegalStateException(state.toString());
			setState(RecordingSessionState.STARTING);
		}
		engine.execute(this::doStart);
	}

	public void stop() {
		synchronized (this) {
			// Repeated stops are ignored; a stop from CREATED still queues doStop, which then
			// finds no delegates.
			if (state == RecordingSessionState.STOPPING || state == RecordingSessionState.TERMINATED)
				return;
			setState(RecordingSessionState.STOPPING);
		}
		engine.execute(this::doStop);
	}

	public void killClients() {
		engine.execute(() -> {
			for (Client c : clients)
				c.kill();
		});
	}

	private void doStart() {
		try {
			String path = configuration.getString(RecordingSessionConfiguration.REC_SESSION_PATH);
			// A missing path fails like any other start error: it is logged, sent as a user
			// message, and the session stops.
			if (path == null)
				throw new IOException(RecorderMessages.RECSESSION_NO_PATH);
			file = new File(path);
			try {
				writer = new RecmodelWriter(file, this, statistics);
			} catch (IOException e) {
				throw new IOException(NLS.bind(RecorderMessages.RECSESSION_OPEN_OUTPUT_FAILED, path), e);
			}
			// The wall-clock start is taken after the file opens and before any delegate exists.
			time.setInitialTime(System.currentTimeMillis());
			// Every recorder is initialized before any client; the first failure throws and skips
			// the rest.
			for (Recorder r : recorders)
				initialize(r.getName(), r::initializeDelegate);
			for (Client c : clients)
				initialize(c.getName(), c::initializeDelegate);
			for (Client c : clients) {
				// A stop from another thread has set STOPPING; its doStop is already queued to run
				// after this task.
				if (state != RecordingSessionState.STARTING)
					return; // stopping already
				if (!c.getDelegate().preStart()) {
					// stop only queues doStop, which runs on this same thread after doStart
					// returns.
					stop(); // a client refused to start
					return;
				}
			}
			for (Recorder r : recorders)
				r.start();
			for (Client c : clients)
				c.start();
			// With no clients this records at once; otherwise the last client to report STARTED
			// brings recording.
			checkRecording();
		} catch (Throwable t) {
			log.logError(t);
			// Falls back to the throwable's toString when it has no message; a null source makes
			// the session itself the sender for listeners.
			dispatch(new UserMessage(t.getMessage() != null ? t.getMessage() : t.toString()), null);
			stop();
		}
	}

	private interface Initializer {
		void run() throws Exception;
	}

	/**
	 * A CoreException passes through unchanged; any other exception is wrapped in one that names
	 * the failing component.
	 */
	private static void initialize(String name, Initializer initializer) throws CoreException {
		try {
			initializer.run();
		} catch (CoreException e) {
			throw e;
		} catch (Exception e) {
			throw com.ibm.rational.test.lt.recorder.core.internal.RecorderPlugin.embedException(NLS.bind(RecorderMessages.RECSESSION_DELEGATE_INIT_FAILED, name), e);
		}
	}

	/** The session records once it is starting and every client has started. */
	private void checkRecording() {
		// A stop asked in the meantime keeps the session from going to RECORDING.
		if (state != RecordingSessionState.STARTING)
			return;
		for (Client c : clients)
			if (c.getState() != ClientState.STARTED)
				return;
		setState(RecordingSessionState.RECORDING);
	}

	private void doStop() {
		// Clients stop before recorders, and postStop runs only after both have stopped; a
		// postStop failure is logged and the next client goes on.
		for (Client c : clients)
			c.stop();
		for (Recorder r : recorders)
			r.stop();
		for (Client c : clients) {
			if (c.getDelegate() != null) {
				try {
					c.getDelegate().postStop();
				} catch (RuntimeException e) {
					log.logError(e);
				}
			}
		}
		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
				log.logError(e);
			}
		}
		setState(RecordingSessionState.TERMINATED);
		// After shutdown, the executor rejects any later task with RejectedExecutionException.
		engine.shutdown();
	}

	/** A component failed: the whole session stops. */
	void componentFailed() {
		// May run on any thread, because stop only sets the state and queues doStop.
		stop();
	}

	void clientStateChanged(Client client, ClientState oldState, ClientState newState) {
		if (newState == ClientState.STARTED) {
			// Queued so the check runs on the session thread after doStart's own check; for
			// example, a client that reports STARTED during c.start() is checked again afterwards.
			engine.execute(this::checkRecording);
		} else if (newState == ClientState.TERMINATED && state == RecordingSessionState.RECORDING
				&& configuration.getBoolean(RecordingSessionConfiguration.AUTO_STOP, true)) {
			for (Client c : clients)
				if (c.getState() != ClientState.TERMINATED)
					return;
			stop();
		}
	}

	/** A recorder paused or resumed by the user is noted as a recording state annotation. */
	void recorderStateChanged(Recorder recorder, RecorderState oldState, RecorderState newState) {
		// Only pause and resume toggles count; STARTING to RECORDING and stops add no annotation.
		boolean toggled = (oldState == RecorderState.RECORDING && newState == RecorderState.PAUSED)
				|| (oldState == RecorderState.PAUSED && newState == RecorderState.RECORDING);
		// The annotation recorder's own changes are skipped.
		if (toggled && !RecorderConstants.ANNOTATION_RECORDER_ID.equals(recorder.getType())) {
			RecorderAnnotation a = new RecorderAnnotation(RecorderAnnotation.RECORDING_STATE_TYPE);
			a.setBoolean(RecorderAnnotation.RESUMED_ATTRIBUTE, newState == RecorderState.RECORDING);
			a.setInteger(RecorderAnnotation.RECORDER_ID_ATTRIBUTE, recorder.getId());
			annotate(a);
		}
	}

	// --- packets and annotations

	/** @return whether the packet was written (the file is open only while the session runs) */
	boolean write(IRecorderPacket packet) {
		// Read once, so the null check and the write use the same writer.
		RecmodelWriter w = writer;
		if (w == null || state == RecordingSessionState.TERMINATED)
			return false;
		try {
			if (packet instanceof IRecorderAnnotationPacket) {
				// Annotation packets are written as referenceable packets, and their references
				// are kept for the footer's table.
				synchronized (annotations) {
					annotations.add(w.writeReferenceablePacket(packet));
				}
			} else {
				w.writePacket(packet);
			}
			return true;
		} catch (IOException e) {
			// A failed write is logged and reported as not written.
			log.logError(RecorderMessages.RECSESSION_WRITE_FAILED, e);
			return false;
		}
	}

	IPacketAttachment createPacketAttachment() {
		if (writer == null)
			throw new IllegalStateException();
		return writer.createPacketAttachment();
	}

	/** Records an annotation through the session's annotation recorder, if it has one. */
	public void annotate(RecorderAnnotation annotation) {
		for (Recorder r : recorders) {
			// The first recorder of the annotation type with an AnnotationRecorderDelegate takes
			// the annotation; its packet is then dropped unless that recorder is recording.
			if (RecorderConstants.ANNOTATION_RECORDER_ID.equals(r.getType()) && r.getDelegate() instanceof AnnotationRecorderDelegate) {
				((AnnotationRecorderDelegate) r.getDelegate()).annotate(annotation);
				return;
			}
		}
		log.logWarning("No annotation recorder: annotation " + annotation.getType() + " dropped"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** A monitor's amendment is recorded, on the session's thread, as a session amendment annotation. */
	void queueAmendment(String description, RecordingSessionConfiguration amendment, IRecorderMonitor monitor) {
		final RecordingSessionAmendmentAnnotation a = new RecordingSessionAmendmentAnnotation();
		a.setString(RecordingSessionAmendmentAnnotation.DESCRIPTION_ATTRIBUTE, description);
		a.setConfiguration(amendment);
		// Queued so the annotation is recorded on the session's thread, not the monitor's.
		engine.execute(() -> annotate(a));
	}

	// --- messages

	public void sendMessage(Message message) {
		dispatch(message, null);
	}

	/**
	 * Hands a message to the session's listeners and, unless it is for the session only, to the
	 * delegates of its destination other than its source; a preference message's preference is
	 * saved.
	 */
	void dispatch(Message message, Object source) {
		// The preference is saved before the message goes to anyone.
		if (message instanceof PreferenceMessage)
			savePreference((PreferenceMessage) message);
		if (source instanceof Recorder)
			((Recorder) source).notifyMessage(message);
		else if (source instanceof Client)
			((Client) source).notifyMessage(message);
		for (IRecordingSessionListener l : listeners)
			l.messageReceived(source == null ? this : source, message);
		Message.Destination d = message.getDestination();
		String target = message.getTargetType();
		// For example, RECORDERS with target type "T" reaches only the recorders of type T other
		// than the source; a null target reaches every type.
		if (d == Message.Destination.RECORDERS || d == Message.Destination.ALL) {
			for (Recorder r : recorders)
				if (r != source && (target == null || target.equals(r.getType())))
					r.sendMessage(message);
		}
		if (d == Message.Destination.CLIENTS || d == Message.Destination.ALL) {
			for (Client c : clients)
				if (c != source && (target == null || target.equals(c.getType())))
					c.sendMessage(message);
		}
	}

	private void savePreference(PreferenceMessage m) {
		try {
			InstanceScope.INSTANCE.getNode(m.getBundleId()).put(m.getPreferenceName(), m.getPreferenceValue());
			InstanceScope.INSTANCE.getNode(m.getBundleId()).flush();
		} catch (Exception | LinkageError e) {
			log.logError("Preference " + m.getPreferenceName() + " not saved", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	// --- the recording file

	/** The footer: this session, terminated, with its statistics and annotations table. */
	public Object getFooterObject() {
		// Handle i belongs to the i-th annotation written; the same table is kept for
		// getAnnotationPackets.
		synchronized (annotations) {
			annotationToc = new long[annotations.size()];
			for (int i = 0; i < annotationToc.length; i++)
				annotationToc[i] = writer.toHandle(annotations.get(i));
		}
		TerminatedRecordingSession ret = new TerminatedRecordingSession(configuration, time, statistics, annotationToc);
		// Maps each live recorder to its terminated copy, so each terminated client's bound list
		// holds the same objects as the session's recorder list.
		Map<Recorder, TerminatedRecorder> recMap = new HashMap<Recorder, TerminatedRecorder>();
		for (Recorder r : recorders) {
			TerminatedRecorder tr = new TerminatedRecorder(ret, r.getRecorderConfiguration(), r.getName());
			ret.getRecorders().add(tr);
			recMap.put(r, tr);
		}
		for (Client c : clients) {
			List<TerminatedRecorder> bound = new ArrayList<TerminatedRecorder>();
			for (IRecorder r : c.getRecorders())
				bound.add(recMap.get(r));
			ret.getClients().add(new TerminatedClient(ret, bound, c.getClientConfiguration(), c.getName()));
		}
		return ret;
	}

	public void closed(RecmodelWriter w) {
		try {
			// A refresh failure is only logged.
			Utils.refreshRecmodelFiles(w);
		} catch (CoreException e) {
			log.logError(e);
		}
	}

	public IFile getPersistenceFile() {
		// Null outside a running workspace or before a path is set; when several workspace files
		// match the location, the first is used.
		if (file == null || ResourcesPlugin.getPlugin() == null)
			return null;
		IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(file.toURI());
		return files.length == 0 ? null : files[0];
	}

	private File terminatedFile() throws IOException {
		// The file can be read back only once the session has terminated and the file exists.
		if (state != RecordingSessionState.TERMINATED || file == null || !file.exists())
			throw new IOException("The recording session has not terminated"); //$NON-NLS-1$
		return file;
	}

	public IPacketInputStream getContent() throws IOException {
		return new RecmodelReader(terminatedFile());
	}

	public IPacketReferenceInputStream getContentAsReference() throws IOException {
		return new RecmodelSeekReader(terminatedFile());
	}

	public List<IRecorderAnnotationPacket> getAnnotationPackets() throws IOException {
		List<IRecorderAnnotationPacket> ret = new ArrayList<IRecorderAnnotationPacket>();
		RecmodelSeekReader reader = new RecmodelSeekReader(terminatedFile());
		try {
			// Reads each annotation by its handle, in write order; the reader is closed even when
			// a read fails.
			for (long pos : annotationToc)
				ret.add((IRecorderAnnotationPacket) reader.fromHandle(pos).getRecorderPacket());
		} finally {
			reader.close();
		}
		return ret;
	}

	public int getAnnotationCount() {
		synchronized (annotations) {
			// Counted under the lock, because packets may still be being written.
			return annotations.size();
		}
	}

}
