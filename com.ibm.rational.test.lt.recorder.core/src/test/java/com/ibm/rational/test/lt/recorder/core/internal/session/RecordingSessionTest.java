/*
 * Runs recording sessions end to end outside the OSGi framework. A class-level setup builds an
 * in-memory extension registry from the core plugin.xml and test-plugin.xml and makes it the
 * default, so the session factory can resolve type ids such as test.recorder and test.client. Each
 * test builds a configuration with config() and waits for session states on latches that await()
 * attaches as listeners before start. It then reads the results back through getContent, the
 * annotation packets, or a session reloaded from an IFile proxy made by iFile(). The static
 * TestClient.recorder field hands the live recorder from the client's start to the test thread.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rational.test.lt.recorder.core.annotations.IRecorderAnnotationPacket;
import com.ibm.rational.test.lt.recorder.core.annotations.RecorderAnnotation;
import com.ibm.rational.test.lt.recorder.core.annotations.RecordingSessionAmendmentAnnotation;
import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderClientBindingConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecordingConfigurationFactory;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.deploy.FileEntry;
import com.ibm.rational.test.lt.recorder.core.deploy.IRemoteLauncher;
import com.ibm.rational.test.lt.recorder.core.deploy.IVirtualMachine;
import com.ibm.rational.test.lt.recorder.core.extensibility.BaseClientDelegate;
import com.ibm.rational.test.lt.recorder.core.extensibility.BaseRecorderDelegate;
import com.ibm.rational.test.lt.recorder.core.extensibility.UnsupportedPropertyException;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderConstants;
import com.ibm.rational.test.lt.recorder.core.io.IPacketInputStream;
import com.ibm.rational.test.lt.recorder.core.io.IPacketOutputStream;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;
import com.ibm.rational.test.lt.recorder.core.property.AbstractTypedConfiguration;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSessionListener;
import com.ibm.rational.test.lt.recorder.core.session.RecordingSessionState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Recording sessions run outside the OSGi framework, over an extension registry holding the
 * recorder core's plugin.xml and a test recorder and client.
 */
public class RecordingSessionTest {

	/**
	 * Gives each test a fresh directory for its recording files, removed after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The same key object is handed to createRegistry and to every addContribution call, so
	 * contributions are made with the registry's own key.
	 */
	private static final Object TOKEN = new Object();

	@BeforeClass
	public static void registry() throws Exception {
		// Built with no storage locations, so the registry lives only in memory for this test run.
		final IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), TOKEN, null);
		// The path is relative to the working directory, so the tests must run from the recorder
		// core project root.
		contribute(registry, new FileInputStream("plugin.xml"), RecorderConstants.PLUGIN_ID); //$NON-NLS-1$
		// test-plugin.xml is loaded from the root of the test class path under the contributor id
		// "test".
		contribute(registry, RecordingSessionTest.class.getResourceAsStream("/test-plugin.xml"), "test"); //$NON-NLS-1$ //$NON-NLS-2$
		// Code under test that asks RegistryFactory for the default registry now gets this one,
		// which is how it finds the contributed types.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	private static void contribute(IExtensionRegistry registry, InputStream is, String id) {
		// Fails setup at once if a contribution is rejected, rather than letting later tests fail
		// on unresolved types; contributions are not persisted.
		assertTrue(registry.addContribution(is, ContributorFactorySimple.createContributor(id), false, id, null, TOKEN));
	}

	// --- the test recorder and client

	static class TestPacket implements IRecorderPacket {
		/**
		 * Packets are written to the recording file and come back as TestPacket objects, so the
		 * class stays serializable under a fixed version.
		 */
		private static final long serialVersionUID = 1L;
		final short recorderId;
		final long timestamp;
		final String text;
		/**
		 * Holds the same text as UTF-8 bytes; the tests compare read(attachment) with text.
		 */
		final IPacketAttachment attachment;

		TestPacket(short recorderId, long timestamp, String text, IPacketAttachment attachment) {
			this.recorderId = recorderId;
			this.timestamp = timestamp;
			this.text = text;
			this.attachment = attachment;
		}

		public short getRecorderId() { return recorderId; }
		public long getStartTimestamp() { return timestamp; }
		/**
		 * Start and end are the same instant, because a test packet has no duration.
		 */
		public long getEndTimestamp() { return timestamp; }
		public String getPacketType() { return "test"; } //$NON-NLS-1$
		/**
		 * Counts characters of the text, not attachment bytes; for the ASCII texts used here the
		 * two are equal.
		 */
		public long getSize() { return text.length(); }
	}

	/** Captures a packet, with the text as attachment, each time a client asks. */
	public static class TestRecorder extends BaseRecorderDelegate {
		/**
		 * Each life-cycle call reports its new state immediately, so the session never waits on
		 * this recorder.
		 */
		public void start(boolean recordingMode) { sendStarted(recordingMode); }
		public void stop() { sendStopped(false); }
		public void pause() { sendPaused(); }
		public void resume() { sendResumed(); }

		/**
		 * Writes and closes the attachment before the packet exists, then hands the packet to the
		 * context stamped with this recorder's unique id and the session clock. The packet is
		 * handed over even while paused; the first test expects the session to keep it out of the
		 * file.
		 */
		void capture(String text) throws IOException {
			IPacketAttachment a = getContext().createPacketAttachment();
			try (OutputStream os = a.getOutputStream()) {
				os.write(text.getBytes(StandardCharsets.UTF_8));
			}
			getContext().packetCaptured(new TestPacket(getContext().getComponentUniqueId(), getContext().currentTime(), text, a));
		}

		@Override
		public Object getProperty(String name) throws UnsupportedPropertyException {
			// Exposes the delegate itself under "instance" so TestClient can reach it through
			// getBoundRecorderProperty; every other name goes to the base class.
			return "instance".equals(name) ? this : super.getProperty(name); //$NON-NLS-1$
		}
	}

	/** Finds its bound test recorder and reports it started. */
	public static class TestClient extends BaseClientDelegate {
		/**
		 * Written by start on a session thread and read by the test thread, hence volatile; being
		 * static, it holds the recorder from the most recently started client.
		 */
		static volatile TestRecorder recorder;
		public void start() {
			// Checks every bound recorder id and keeps the one whose "instance" property is a
			// TestRecorder; if several match, the last one wins.
			for (short id : getContext().getBoundRecorderIds(false)) {
				try {
					Object o = getContext().getBoundRecorderProperty(id, "instance"); //$NON-NLS-1$
					if (o instanceof TestRecorder)
						recorder = (TestRecorder) o;
				} catch (UnsupportedPropertyException e) {
					// the annotation recorder has none
				}
			}
			// Reported only after the search, so the field is already set when the client
			// announces it started.
			sendStarted();
		}
		public void stop() { }
		public void kill() { }
	}

	/** Refuses to start (its preStart fails). */
	public static class RefusingClient extends TestClient {
		/**
		 * Returning false makes the session abandon its start; refusingClientStopsTheSession
		 * checks that the session terminates without recording.
		 */
		@Override
		public boolean preStart() { return false; }
	}

	/** In its own virtual machine: captures, when started, a packet naming a property of that machine. */
	public static class RemoteTestRecorder extends TestRecorder {
		@Override
		public void start(boolean recordingMode) {
			// Calls the base start first so the recorder reports started, then captures exactly
			// one packet.
			super.start(recordingMode);
			try {
				capture("remote " + System.getProperty("test.remote.prop")); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (IOException e) {
				// start cannot throw IOException, so a failed capture is logged and the test then
				// times out waiting for the packet.
				getContext().getLog().logError(e);
			}
		}
	}

	/** Puts the test classes on the remote machine's class path and sets a property there. */
	public static class TestLauncher implements IRemoteLauncher {
		public void setup(IVirtualMachine machine, AbstractTypedConfiguration configuration) {
			// The compiled test classes are added by a path relative to the working directory, so
			// the remote machine can load RemoteTestRecorder.
			machine.addClasspathEntry(new FileEntry(new File("target/test-classes"))); //$NON-NLS-1$
			// The property is set to the recorder configuration's type, so the remote test expects
			// the text "remote test.remoteRecorder".
			machine.setProperty("test.remote.prop", configuration.getType()); //$NON-NLS-1$
		}
	}

	// --- helpers

	private static RecordingSessionConfiguration config(File file) {
		// Builds the smallest runnable session: one test recorder and one test client bound
		// together, writing to the given file with debug logging off.
		RecordingSessionConfiguration config = new RecordingSessionConfiguration();
		config.setString(RecordingSessionConfiguration.REC_SESSION_PATH, file.getPath());
		config.setBoolean(RecordingSessionConfiguration.LOG_DEBUG_MESSAGES, false);
		RecorderConfiguration rc = new RecorderConfiguration("test.recorder"); //$NON-NLS-1$
		ClientConfiguration cc = new ClientConfiguration("test.client"); //$NON-NLS-1$
		config.getRecorderConfigurations().add(rc);
		config.getClientConfigurations().add(cc);
		// Without this binding, the client would find no TestRecorder and TestClient.recorder
		// would stay unset.
		config.getRecorderClientBindings().add(new RecorderClientBindingConfiguration(cc, rc));
		return config;
	}

	/**
	 * Must be called before session.start so no transition is missed; the latch opens on the first
	 * change into s, and messages and added components are ignored.
	 */
	private static CountDownLatch await(IRecordingSession session, final RecordingSessionState s) {
		final CountDownLatch latch = new CountDownLatch(1);
		session.addListener(new IRecordingSessionListener() {
			public void stateChanged(Object n, RecordingSessionState o, RecordingSessionState newState) {
				if (newState == s)
					latch.countDown();
			}
			public void messageReceived(Object n, com.ibm.rational.test.lt.recorder.core.message.Message m) { }
			public void recorderAdded(IRecordingSession n, com.ibm.rational.test.lt.recorder.core.session.IRecorder r) { }
			public void clientAdded(IRecordingSession n, com.ibm.rational.test.lt.recorder.core.session.IClient c) { }
		});
		return latch;
	}

	private static String read(IPacketAttachment a) throws IOException {
		try (InputStream is = a.createInputStream()) {
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Answers only getLocation and getFullPath, both with the file's absolute path. Any other call
	 * throws, so a test fails loudly if the code under test needs more of IFile.
	 */
	private static IFile iFile(final File f) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (p, m, args) -> {
			if (m.getName().equals("getLocation") || m.getName().equals("getFullPath")) //$NON-NLS-1$ //$NON-NLS-2$
				return new Path(f.getAbsolutePath());
			throw new UnsupportedOperationException(m.getName());
		});
	}

	// --- the tests

	/**
	 * A session starts its recorders and client, records what the recorder captures (not while it
	 * is paused), notes the pause and the resume as annotations, and stops; its file loads back
	 * as a terminated session with the same recorders and packets.
	 */
	@Test
	public void sessionRecordsPacketsFromDelegateAndStops() throws Exception {
		File file = new File(tmp.getRoot(), "rec.recmodel"); //$NON-NLS-1$
		IRecordingSession session = RecordingSessionFactory.createRecordingSession(config(file));
		assertEquals("the system annotation recorder joins", 2, session.getRecorders().size()); //$NON-NLS-1$
		// The system annotation recorder is appended after the configured recorder, at index 1.
		assertEquals(RecorderConstants.ANNOTATION_RECORDER_ID, session.getRecorders().get(1).getType());
		// The client is bound to both recorders: the configured one and the annotation recorder.
		assertEquals(2, session.getClients().get(0).getRecorders().size());

		// Both latches are registered before start, so neither transition can be missed.
		CountDownLatch recording = await(session, RecordingSessionState.RECORDING);
		CountDownLatch terminated = await(session, RecordingSessionState.TERMINATED);
		session.start();
		assertTrue(recording.await(10, TimeUnit.SECONDS));
		// Read only after RECORDING is reached, by which point the client's start has set the
		// field.
		TestRecorder recorder = TestClient.recorder;
		recorder.capture("one"); //$NON-NLS-1$
		// The pause goes through the session's handle on recorder 0; it produces an annotation
		// with resumed "false", and "dropped", captured meanwhile, must not reach the file.
		session.getRecorders().get(0).pause();
		recorder.capture("dropped"); //$NON-NLS-1$
		session.getRecorders().get(0).resume();
		recorder.capture("two"); //$NON-NLS-1$
		session.stop();
		assertTrue(terminated.await(10, TimeUnit.SECONDS));

		List<String> texts = new ArrayList<String>();
		List<String> attachments = new ArrayList<String>();
		IPacketInputStream in = session.getContent();
		// Reads until readPacket returns null, keeping only TestPacket instances because
		// annotation packets share the same stream.
		for (IRecorderPacket p; (p = in.readPacket()) != null;) {
			if (p instanceof TestPacket) {
				texts.add(((TestPacket) p).text);
				attachments.add(read(((TestPacket) p).attachment));
				// The configured recorder has unique id 1, the first of the ids 1 to n.
				assertEquals(1, p.getRecorderId());
			}
		}
		in.close();
		assertEquals(List.of("one", "two"), texts); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(texts, attachments);

		List<IRecorderAnnotationPacket> annotations = session.getAnnotationPackets();
		// Exactly two annotations are expected, the pause and then the resume, in that order.
		assertEquals(2, annotations.size());
		assertEquals(RecorderAnnotation.RECORDING_STATE_TYPE, annotations.get(0).getAnnotation().getType());
		assertEquals("false", annotations.get(0).getAnnotation().getString(RecorderAnnotation.RESUMED_ATTRIBUTE)); //$NON-NLS-1$
		assertEquals("true", annotations.get(1).getAnnotation().getString(RecorderAnnotation.RESUMED_ATTRIBUTE)); //$NON-NLS-1$

		// Reloading creates a new session object from the file. It is already TERMINATED, recorder
		// 1 gets its registered name back, and the statistics count the two "test" packets.
		IRecordingSession loaded = RecordingSessionFactory.loadRecordingSession(iFile(file));
		assertEquals(RecordingSessionState.TERMINATED, loaded.getState());
		assertEquals("Test recorder", loaded.getRecorder((short) 1).getName()); //$NON-NLS-1$
		assertEquals(2, loaded.getStatistics().packetCount("test")); //$NON-NLS-1$
		assertEquals(2, loaded.getAnnotationPackets().size());
	}

	/**
	 * A recorder type with a remote launcher runs in a virtual machine that the launcher prepared;
	 * its packet and attachment reach the session's file.
	 */
	@Test
	public void remoteRecorderRunsInItsOwnVirtualMachine() throws Exception {
		File file = new File(tmp.getRoot(), "remote.recmodel"); //$NON-NLS-1$
		RecordingSessionConfiguration config = config(file);
		RecorderConfiguration remote = new RecorderConfiguration("test.remoteRecorder"); //$NON-NLS-1$
		// Swaps both the recorder and its binding at index 0 for the remote type, keeping the same
		// client.
		config.getRecorderConfigurations().set(0, remote);
		config.getRecorderClientBindings().set(0, new RecorderClientBindingConfiguration(config.getClientConfigurations().get(0), remote));
		IRecordingSession session = RecordingSessionFactory.createRecordingSession(config);
		CountDownLatch terminated = await(session, RecordingSessionState.TERMINATED);
		final CountDownLatch captured = new CountDownLatch(1);
		// Waits on the recorder's own packetCaptured event, because the packet is captured inside
		// the remote start and no test code drives it.
		session.getRecorders().get(0).addListener(new com.ibm.rational.test.lt.recorder.core.session.IRecorderListener() {
			public void stateChanged(Object n, com.ibm.rational.test.lt.recorder.core.session.RecorderState o, com.ibm.rational.test.lt.recorder.core.session.RecorderState s) { }
			public void messageReceived(Object n, com.ibm.rational.test.lt.recorder.core.message.Message m) { }
			public void packetCaptured(com.ibm.rational.test.lt.recorder.core.session.IRecorder n, IRecorderPacket p) {
				captured.countDown();
			}
		});
		session.start();
		// The longer timeout allows time to launch the separate virtual machine.
		assertTrue(captured.await(30, TimeUnit.SECONDS));
		session.stop();
		assertTrue(terminated.await(30, TimeUnit.SECONDS));
		IPacketInputStream in = session.getContent();
		TestPacket p = (TestPacket) in.readPacket();
		in.close();
		assertEquals("remote test.remoteRecorder", p.text); //$NON-NLS-1$
		assertEquals(p.text, read(p.attachment));
		// A packet from the remote machine still carries the unique id 1 of the first configured
		// recorder.
		assertEquals(1, p.getRecorderId());
	}

	/** A producer writes a recording file directly; its footer names the configured recorders. */
	@Test
	public void producerWritesRecordingFile() throws Exception {
		File file = new File(tmp.getRoot(), "produced.recmodel"); //$NON-NLS-1$
		RecordingSessionProducer producer = new RecordingSessionProducer(iFile(file), 1000L, 1000L);
		// Added before any packet is written; the loaded session takes its recorder names from
		// this configuration.
		producer.getConfiguration().getRecorderConfigurations().add(new RecorderConfiguration("test.recorder")); //$NON-NLS-1$
		IPacketOutputStream out = producer.getPacketWriter();
		// Attachments are created from the writer itself, so their bytes end up in the produced
		// file.
		IPacketAttachment a = out.createPacketAttachment();
		try (OutputStream os = a.getOutputStream()) {
			os.write(new byte[] { 1, 2, 3 });
		}
		out.writePacket(new TestPacket((short) 1, 1500L, "p", a)); //$NON-NLS-1$
		// Attributed to recorder id 2; the loaded session counts it both as a packet and as an
		// annotation.
		out.writePacket(new AnnotationRecorderDelegate.AnnotationPacket(new RecorderAnnotation(RecorderAnnotation.INSERT_COMMENT_TYPE), 0, (short) 2, 1600L));
		// The file is loaded only after the writer is closed.
		out.close();

		IRecordingSession loaded = RecordingSessionFactory.loadRecordingSession(iFile(file));
		assertEquals("Test recorder", loaded.getRecorders().get(0).getName()); //$NON-NLS-1$
		// Counts both packets, the test packet and the annotation packet.
		assertEquals(2, loaded.getStatistics().packetCount());
		assertEquals(1, loaded.getAnnotationCount());
		assertEquals(RecorderAnnotation.INSERT_COMMENT_TYPE, loaded.getAnnotationPackets().get(0).getAnnotation().getType());
		IPacketInputStream in = loaded.getContent();
		TestPacket p = (TestPacket) in.readPacket();
		in.close();
		try (InputStream is = p.attachment.createInputStream()) {
			assertArrayEquals(new byte[] { 1, 2, 3 }, is.readAllBytes());
		}
	}

	/** A client that refuses to start stops the session before any recorder starts. */
	@Test
	public void refusingClientStopsTheSession() throws Exception {
		RecordingSessionConfiguration config = new RecordingSessionConfiguration();
		config.setString(RecordingSessionConfiguration.REC_SESSION_PATH, new File(tmp.getRoot(), "refused.recmodel").getPath()); //$NON-NLS-1$
		config.setBoolean(RecordingSessionConfiguration.LOG_DEBUG_MESSAGES, false);
		// No recorder is configured here, so the recorder at index 0 checked below is the one the
		// session adds by itself.
		config.getClientConfigurations().add(new ClientConfiguration("test.refusingClient")); //$NON-NLS-1$
		IRecordingSession session = RecordingSessionFactory.createRecordingSession(config);
		CountDownLatch recording = await(session, RecordingSessionState.RECORDING);
		CountDownLatch terminated = await(session, RecordingSessionState.TERMINATED);
		session.start();
		assertTrue(terminated.await(10, TimeUnit.SECONDS));
		// A count still at 1 shows the session reached TERMINATED without ever entering RECORDING.
		assertEquals(1, recording.getCount());
		assertEquals(com.ibm.rational.test.lt.recorder.core.session.RecorderState.TERMINATED, session.getRecorders().get(0).getState());
		assertEquals(0, session.getStatistics().packetCount());
	}

	/** An unknown recorder type keeps the session from being created. */
	@Test
	public void unknownRecorderTypeIsRefused() {
		RecordingSessionConfiguration config = config(new File(tmp.getRoot(), "x.recmodel")); //$NON-NLS-1$
		// The unknown type sits next to valid ones, so the failure comes from that type alone.
		config.getRecorderConfigurations().add(new RecorderConfiguration("no.such.recorder")); //$NON-NLS-1$
		try {
			RecordingSessionFactory.createRecordingSession(config);
			// Reached only if createRecordingSession returned instead of throwing CoreException.
			fail();
		} catch (CoreException e) {
			// Passes the status message as the assertion text, so a failure shows what was
			// reported.
			assertTrue(e.getStatus().getMessage(), e.getStatus().getMessage().contains("no.such.recorder")); //$NON-NLS-1$
		}
	}

	/** A session configuration written as XML reads back with its bindings tied to its recorder and client. */
	@Test
	public void configurationXmlRoundTripKeepsBindings() throws Exception {
		// The file is never created; only its path "r" is stored in the configuration.
		RecordingSessionConfiguration config = config(new File("r")); //$NON-NLS-1$
		// Gives the recorder a typed property that must survive the XML round trip.
		config.getRecorderConfigurations().get(0).setInteger("port", 8080); //$NON-NLS-1$
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		config.write(bytes);
		RecordingSessionConfiguration read = (RecordingSessionConfiguration) RecordingConfigurationFactory.INSTANCE.read(new ByteArrayInputStream(bytes.toByteArray()));
		RecorderConfiguration rc = read.getRecorderConfiguration("test.recorder"); //$NON-NLS-1$
		ClientConfiguration cc = read.getClientConfiguration("test.client"); //$NON-NLS-1$
		assertEquals(8080, rc.getInteger("port", 0)); //$NON-NLS-1$
		assertEquals(1, read.getRecorderClientBindings().size());
		// assertSame requires the binding to point at the very recorder and client objects just
		// read, not at separate equal ones.
		assertSame(rc, read.getRecorderClientBindings().get(0).getRecorderConfiguration());
		assertSame(cc, read.getRecorderClientBindings().get(0).getClientConfiguration());
		// Checks that the "recorder" entry used to tie the binding does not remain as a string
		// property on it.
		assertNull("binding ids are not left as properties", read.getRecorderClientBindings().get(0).getString("recorder")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** A session amendment annotation clones as one, with a copy of the session configuration it carries. */
	@Test
	public void amendmentAnnotationCloneKeepsItsConfiguration() {
		RecordingSessionAmendmentAnnotation annotation = new RecordingSessionAmendmentAnnotation();
		annotation.setConfiguration(config(new File("r"))); //$NON-NLS-1$
		// clone is declared to return RecorderAnnotation, so the subtype has to be checked at run
		// time.
		RecorderAnnotation copy = annotation.clone();
		assertTrue(copy instanceof RecordingSessionAmendmentAnnotation);
		// The path "r" set through config() is still there on the clone's configuration.
		assertEquals("r", ((RecordingSessionAmendmentAnnotation) copy).getConfiguration().getString(RecordingSessionConfiguration.REC_SESSION_PATH)); //$NON-NLS-1$
	}

}
