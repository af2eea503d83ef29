/*
 * initialize builds a LocalVirtualMachine class path, lets the launcher adjust it and starts the
 * agent. It writes commands to the agent's standard input and runs a daemon thread that reads the
 * agent's standard output. It sends the instantiation, then checks it with a round-trip call. Each
 * call takes an invocation id and registers a future in pending. It waits until the reader thread
 * completes the future with the answer, or until the timeout. The reader also forwards log events,
 * copies attachment contents into the session, and replays the remote delegate's context calls on
 * the session's contexts.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote;

import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.deploy.BundleEntry;
import com.ibm.rational.test.lt.recorder.core.deploy.FileEntry;
import com.ibm.rational.test.lt.recorder.core.deploy.IRemoteLauncher;
import com.ibm.rational.test.lt.recorder.core.extensibility.DelegateInitializeException;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderContext;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderDelegate;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderMonitor;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderMonitorContext;
import com.ibm.rational.test.lt.recorder.core.extensibility.UnsupportedPropertyException;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderConstants;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderPlugin;
import com.ibm.rational.test.lt.recorder.core.internal.attachments.IPersistedAttachmentResolver;
import com.ibm.rational.test.lt.recorder.core.internal.contextstream.ContextObjectInputStream;
import com.ibm.rational.test.lt.recorder.core.internal.contextstream.ContextObjectOutputStream;
import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.AgentCommand;
import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.AgentEvent;
import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.RemoteRecordingAgent;
import com.ibm.rational.test.lt.recorder.core.internal.remote.commands.InvocationCommand;
import com.ibm.rational.test.lt.recorder.core.internal.remote.events.ContextEvent;
import com.ibm.rational.test.lt.recorder.core.internal.remote.events.InvocationEvent;
import com.ibm.rational.test.lt.recorder.core.internal.remote.events.LogEvent;
import com.ibm.rational.test.lt.recorder.core.internal.remote.events.ValueEvent;
import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Stands, in the session, for a recorder delegate that runs in a virtual machine of its own (a
 * recorder type contributed with a remote launcher): the machine is prepared by the launcher and
 * runs the {@link RemoteRecordingAgent}; each call of this delegate is an invocation there, and
 * each call the remote delegate makes on its context is made again on this delegate's context.
 */
public class RemoteRecorderDelegate implements IRecorderDelegate {

	/**
	 * The agent runs a single component, so every command is addressed to this id.
	 */
	private static final int COMPONENT_ID = 1;
	/**
	 * A call that waits longer fails with a timeout. The lifecycle calls log that failure, and the
	 * property calls report it as an unsupported property.
	 */
	private static final long CALL_TIMEOUT_SECONDS = 60;

	private final String className;
	private final IRemoteLauncher launcher;
	private final String contextId;
	/**
	 * Futures of the calls still unanswered, by invocation id. The reader removes each future as
	 * its answer arrives, and fails all of them when the event stream ends.
	 */
	private final Map<Integer, CompletableFuture<InvocationEvent>> pending = new ConcurrentHashMap<Integer, CompletableFuture<InvocationEvent>>();
	/**
	 * Maps the agent's attachment ids to attachments created in the session, so ids held by later
	 * packets resolve to local copies.
	 */
	private final Map<Integer, IPacketAttachment> attachments = new ConcurrentHashMap<Integer, IPacketAttachment>();
	private IRecorderContext context;
	private IRecorderMonitorContext monitorContext;
	private Process process;
	private ContextObjectOutputStream out;
	/**
	 * Read and incremented only under the lock held by call.
	 */
	private int nextInvocation = 1;

	/**
	 * @param contextId the plug-in of the delegate class, whose class loader reads its packets
	 */
	public RemoteRecorderDelegate(String className, IRemoteLauncher launcher, String contextId) {
		this.className = className;
		this.launcher = launcher;
		this.contextId = contextId;
	}

	private static boolean inFramework() {
		return FrameworkUtil.getBundle(RecorderPlugin.class) != null;
	}

	public void initialize(IRecorderContext context) throws DelegateInitializeException {
		this.context = context;
		RecorderConfiguration config = context.getRecorderConfiguration();
		LocalVirtualMachine vm = new LocalVirtualMachine();
		// Inside OSGi the class path is built from this plug-in and, if it is installed, the
		// delegate's plug-in. Outside, it is the location of the code holding the agent class.
		if (inFramework()) {
			vm.addClasspathEntry(new BundleEntry(RecorderConstants.PLUGIN_ID));
			if (Platform.getBundle(contextId) != null)
				vm.addClasspathEntry(new BundleEntry(contextId));
		} else {
			vm.addClasspathEntry(new FileEntry(new File(RemoteRecordingAgent.class.getProtectionDomain().getCodeSource().getLocation().getPath())));
		}
		launcher.setup(vm, config);
		try {
			process = vm.launch(RemoteRecordingAgent.class.getName(), config.getInteger(RecorderConfiguration.RECORDER_DEBUG_PORT, 0),
					config.getBoolean(RecorderConfiguration.RECORDER_DEBUG_SUSPEND, false));
			out = new ContextObjectOutputStream(process.getOutputStream());
			out.flush();
			// The reader must run before the first call, because only the reader completes the
			// futures that call waits on.
			Thread reader = new Thread(this::readEvents, "Remote recorder " + className); //$NON-NLS-1$
			reader.setDaemon(true);
			reader.start();
			send(new AgentCommand(COMPONENT_ID, new InstantiateDelegateCommand(className, config, context.getComponentUniqueId(), contextId)));
			// A round trip through the remote delegate: initialize returns only after the agent
			// has answered, or fails at the timeout. DelegateCall also searches Object's methods,
			// so toString exists on every delegate.
			call("toString"); //$NON-NLS-1$
		} catch (Exception e) {
			// Any failure kills the started machine before it is reported.
			if (process != null)
				process.destroy();
			throw new DelegateInitializeException(className, e);
		}
	}

	/**
	 * Synchronized so commands sent from different threads are not interleaved on the stream.
	 */
	private synchronized void send(AgentCommand command) throws IOException {
		out.writeContextObject(command, null);
		out.flush();
	}

	private Object call(String method, Object... args) throws Exception {
		int id;
		CompletableFuture<InvocationEvent> answer = new CompletableFuture<InvocationEvent>();
		// The future is registered before the command is sent, so the answer cannot arrive before
		// its future exists.
		synchronized (this) {
			id = nextInvocation++;
			pending.put(id, answer);
		}
		send(new AgentCommand(COMPONENT_ID, new InvocationCommand(id, new DelegateCall(method, args))));
		InvocationEvent ev = answer.get(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		if (ev.getFailure() != null)
			throw ev.getFailure();
		// A response that is not a ValueEvent gives null.
		return ev.getResponse() instanceof ValueEvent ? ((ValueEvent) ev.getResponse()).getValue() : null;
	}

	private void callLogged(String method, Object... args) {
		try {
			call(method, args);
		} catch (Exception e) {
			// Lifecycle calls never throw; remote failures and timeouts are logged under the
			// method's name.
			context.getLog().logError(method, e);
		}
	}

	/** Reads the agent's events until its output ends. */
	private void readEvents() {
		// The loop ends only by an exception, such as the end of the agent's output. Every waiting
		// call is then failed at once instead of waiting for its timeout.
		try (EventStream in = new EventStream(process.getInputStream())) {
			while (true) {
				handle(((AgentEvent) in.readContextObject()).getEvent());
			}
		} catch (Exception e) {
			for (CompletableFuture<InvocationEvent> f : pending.values())
				f.completeExceptionally(e);
		}
	}

	private void handle(Object event) throws Exception {
		if (event instanceof InvocationEvent) {
			// An answer whose id is not pending is dropped.
			CompletableFuture<InvocationEvent> f = pending.remove(((InvocationEvent) event).getInvocationId());
			if (f != null)
				f.complete((InvocationEvent) event);
		} else if (event instanceof LogEvent) {
			((LogEvent) event).logTo(context.getLog());
		} else if (event instanceof RemoteRecordingAgent.AttachmentEvent) {
			RemoteRecordingAgent.AttachmentEvent a = (RemoteRecordingAgent.AttachmentEvent) event;
			// Copies the content into an attachment of the session's context, keyed by the agent's
			// id for later resolution.
			IPacketAttachment local = context.createPacketAttachment();
			try (OutputStream os = local.getOutputStream()) {
				os.write(a.getContent());
			}
			attachments.put(a.getAttachmentId(), local);
		} else if (event instanceof ContextEvent) {
			DelegateCall c = ((ContextEvent) event).getCall();
			// amendSession is a monitor context method; every other call is replayed on the
			// recorder context.
			if ("amendSession".equals(c.getMethod())) //$NON-NLS-1$
				c.invoke(monitorContext(), IRecorderMonitorContext.class);
			else
				c.invoke(context, IRecorderContext.class);
		}
	}

	/**
	 * The monitor is registered only on the first amendSession. The method returns whatever its
	 * initialize has stored by then.
	 */
	private synchronized IRecorderMonitorContext monitorContext() {
		if (monitorContext == null) {
			context.registerMonitor(new IRecorderMonitor() {
				public void initialize(IRecorderMonitorContext c) {
					monitorContext = c;
				}
			});
		}
		return monitorContext;
	}

	/** Reads the agent's events: classes by the delegate's plug-in, attachments by their id. */
	private class EventStream extends ContextObjectInputStream implements IPersistedAttachmentResolver {
		EventStream(InputStream is) throws IOException {
			super(is, (name, ctx) -> {
				// Uses the bundle named by the object's context when it runs in OSGi and that
				// bundle is installed, and Class.forName otherwise.
				Bundle b = ctx != null && inFramework() ? Platform.getBundle(ctx) : null;
				return b != null ? b.loadClass(name) : Class.forName(name);
			});
		}

		public IPacketAttachment resolveAttachment(int persistentId) {
			// Returns null for an id that no earlier attachment event has delivered.
			return attachments.get(persistentId);
		}
	}

	// --- the delegate's calls

	public void start(boolean recordingMode) {
		callLogged("start", recordingMode); //$NON-NLS-1$
	}

	/** Stops the remote delegate, then ends its virtual machine. */
	public void stop() {
		// The stop call goes first. Closing the output then ends the agent's input, and the
		// process is destroyed if it has not exited within 10 seconds.
		callLogged("stop"); //$NON-NLS-1$
		try {
			out.close();
			if (!process.waitFor(10, TimeUnit.SECONDS))
				process.destroy();
		} catch (Exception e) {
			process.destroy();
		}
	}

	public void pause() {
		callLogged("pause"); //$NON-NLS-1$
	}

	public void resume() {
		callLogged("resume"); //$NON-NLS-1$
	}

	public void messageReceived(Message message) {
		callLogged("messageReceived", message); //$NON-NLS-1$
	}

	public Object getProperty(String name) throws UnsupportedPropertyException {
		try {
			return call("getProperty", name); //$NON-NLS-1$
		} catch (Exception e) {
			// Any failure, including a timeout or a remote exception, is reported as an
			// unsupported property.
			throw new UnsupportedPropertyException(name);
		}
	}

	public void setProperty(String name, Object value) throws UnsupportedPropertyException {
		try {
			call("setProperty", name, value); //$NON-NLS-1$
		} catch (Exception e) {
			throw new UnsupportedPropertyException(name);
		}
	}

}
