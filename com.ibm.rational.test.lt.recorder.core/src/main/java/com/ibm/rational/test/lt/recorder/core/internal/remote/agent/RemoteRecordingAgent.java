/*
 * Reads commands from one object stream, routes each to a component by id, and writes the
 * components' events back on another. main wires the agent to standard input and output and calls
 * run, which loops on a single thread until the input ends. An instantiate command creates a
 * component and stores it in the id map; any other command goes to the stored component's perform.
 * Events from components, the log and attachments all leave through sendEvent, which takes the
 * agent's lock, so events written from several threads never interleave. Attachment bytes stay in
 * memory until their stream closes and are then sent as one event.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote.agent;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.internal.TimeReference;
import com.ibm.rational.test.lt.recorder.core.internal.attachments.RemoteOutputAttachment;
import com.ibm.rational.test.lt.recorder.core.internal.contextstream.ContextObjectInputStream;
import com.ibm.rational.test.lt.recorder.core.internal.contextstream.ContextObjectOutputStream;
import com.ibm.rational.test.lt.recorder.core.internal.remote.Event;
import com.ibm.rational.test.lt.recorder.core.internal.remote.InstantiateCommand;
import com.ibm.rational.test.lt.recorder.core.internal.remote.commands.InvocationCommand;
import com.ibm.rational.test.lt.recorder.core.internal.remote.events.InvocationEvent;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The agent that runs recording components in a virtual machine of their own: it reads commands
 * (AgentCommand objects in a context object stream) from its input, instantiates components and
 * hands them their commands, and writes their events (AgentEvent objects) to its output. Component
 * 0 is the agent itself: log events go there. An attachment's content is sent, when its stream
 * closes, as an {@link AttachmentEvent} of the agent.
 */
public class RemoteRecordingAgent {

	/**
	 * Read only by run's loop; the resolver given at construction loads each class by name and
	 * ignores the context id.
	 */
	private final ContextObjectInputStream in;
	private final ContextObjectOutputStream out;
	/**
	 * Component id to component, filled by instantiate commands; a second instantiate for the same
	 * id replaces the earlier entry, because HashMap.put overwrites it.
	 */
	private final Map<Integer, RemoteComponent> components = new HashMap<Integer, RemoteComponent>();
	private final NativeTime nativeTime = new NativeTime();
	/**
	 * Counts in native ticks at NativeTime.FREQUENCY per second from the best time at
	 * construction; its wall-clock start is set at the end of the constructor.
	 */
	private final TimeReference timeReference = new TimeReference(nativeTime.getBestTime(), NativeTime.FREQUENCY);
	private final IRecorderLog log = new RemoteLog(this);
	/**
	 * Attachment ids start at 1 and are handed out under the agent's lock, so no two attachments
	 * share an id.
	 */
	private int nextAttachmentId = 1;

	public RemoteRecordingAgent(InputStream input, OutputStream output) throws IOException {
		// The output stream is built and flushed before the input stream, so anything it wrote on
		// creation reaches the peer before this side starts reading the peer's stream.
		this.out = new ContextObjectOutputStream(output);
		this.out.flush();
		this.in = new ContextObjectInputStream(input, (name, contextId) -> Class.forName(name));
		timeReference.setInitialTime(System.currentTimeMillis());
	}

	public IRecorderLog getLog() {
		return log;
	}

	public NativeTime getNativeTime() {
		return nativeTime;
	}

	public ITimeReference getTimeReference() {
		return timeReference;
	}

	/**
	 * Synchronized so each event is written and flushed whole even when several threads send at
	 * once. The event's context id goes with it so the reader resolves its classes in that
	 * context, and a write failure reaches the caller as an IllegalStateException.
	 */
	public synchronized void sendEvent(int componentId, Event event) {
		try {
			out.writeContextObject(new AgentEvent(componentId, event), event.getContextId());
			out.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public synchronized IPacketAttachment createPacketAttachment() {
		final int id = nextAttachmentId++;
		try {
			// The buffer collects the attachment's bytes; each close sends everything buffered so
			// far as an AttachmentEvent of component 0, tagged with this attachment's id.
			return new RemoteOutputAttachment(id, new ByteArrayOutputStream() {
				@Override
				public void close() {
					sendEvent(0, new AttachmentEvent(id, toByteArray()));
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs commands until the input ends. */
	public void run() throws IOException {
		// The loop ends only at end of input; any other IOException while reading leaves run.
		while (true) {
			AgentCommand cmd;
			try {
				cmd = (AgentCommand) in.readContextObject();
			} catch (EOFException e) {
				return;
			} catch (ClassNotFoundException e) {
				log.logError(e);
				continue;
			}
			try {
				if (cmd.command instanceof InstantiateCommand) {
					components.put(cmd.componentId, ((InstantiateCommand) cmd.command).instantiate(this, cmd.componentId));
				} else {
					RemoteComponent c = components.get(cmd.componentId);
					// An invocation sent to an unknown id is answered with a failure event, so the
					// waiting caller gets a reply; any other command for an unknown id is only
					// logged.
					if (c == null && cmd.command instanceof InvocationCommand)
						sendEvent(cmd.componentId, new InvocationEvent(((InvocationCommand) cmd.command).getInvocationId(),
								new IllegalStateException("No component " + cmd.componentId))); //$NON-NLS-1$
					else if (c == null)
						log.logError("No component " + cmd.componentId); //$NON-NLS-1$
					else
						c.perform(cmd.command);
				}
			} catch (Throwable t) {
				log.logError(t);
			}
		}
	}

	/**
	 * Standard output carries the event stream, so anything else printed there would be mixed into
	 * it.
	 */
	public static void main(String[] args) throws IOException {
		new RemoteRecordingAgent(System.in, System.out).run();
	}

	/** The content of an attachment written in the agent's machine. */
	public static class AttachmentEvent implements Event {
		private static final long serialVersionUID = 3150950455203734466L;
		private final int attachmentId;
		private final byte[] content;

		AttachmentEvent(int attachmentId, byte[] content) {
			this.attachmentId = attachmentId;
			this.content = content;
		}

		public int getAttachmentId() {
			return attachmentId;
		}

		public byte[] getContent() {
			return content;
		}

		/**
		 * Null context id: the content is a byte array and the id, so no component's classes are
		 * needed to read it.
		 */
		public String getContextId() {
			return null;
		}
	}

}
