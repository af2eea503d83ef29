/*
 * Agent-side half of a remote recorder. The constructor loads the delegate class by name, creates
 * it with its no-argument constructor and initializes it with a Context. The session's calls
 * arrive as DelegateCall commands, which performInvocation matches by name and argument count
 * against IRecorderDelegate and Object. Context methods that must reach the session are sent back
 * as ContextEvents carrying the method name and arguments, for the session to replay. The log,
 * time, unique id, configuration and attachments are answered inside the agent.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote.agent;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderContext;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderDelegate;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderMonitor;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderMonitorContext;
import com.ibm.rational.test.lt.recorder.core.internal.remote.Command;
import com.ibm.rational.test.lt.recorder.core.internal.remote.DelegateCall;
import com.ibm.rational.test.lt.recorder.core.internal.remote.Event;
import com.ibm.rational.test.lt.recorder.core.internal.remote.events.ContextEvent;
import com.ibm.rational.test.lt.recorder.core.internal.remote.events.ValueEvent;
import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

import java.io.NotSerializableException;
import java.io.Serializable;

/**
 * A recorder delegate run by the agent: the session's calls come as invocations, and what the
 * delegate tells its context goes back as context events.
 */
public class RemoteRecorderComponent extends RemoteComponent {

	private final IRecorderDelegate delegate;
	private final RecorderConfiguration configuration;
	private final short componentUniqueId;
	private final String contextId;

	public RemoteRecorderComponent(RemoteRecordingAgent agent, int id, String className, RecorderConfiguration configuration,
			short componentUniqueId, String contextId) throws Exception {
		super(agent, id);
		this.configuration = configuration;
		this.componentUniqueId = componentUniqueId;
		this.contextId = contextId;
		// The class must be on the agent's class path. Any exception from loading it or from its
		// constructor propagates to the instantiation.
		this.delegate = (IRecorderDelegate) Class.forName(className).getDeclaredConstructor().newInstance();
		// Initialization runs in the constructor, so a component exists only for a delegate that
		// initialized without throwing.
		delegate.initialize(new Context());
	}

	@Override
	protected Event performInvocation(Command command) throws Exception {
		Object value = ((DelegateCall) command).invoke(delegate, IRecorderDelegate.class);
		// Results cross the process boundary, so a non-serializable result fails the call. Null,
		// as from a void method, is allowed.
		if (value != null && !(value instanceof Serializable))
			throw new NotSerializableException(value.getClass().getName());
		return new ValueEvent(value, contextId);
	}

	private void tell(String method, Object... args) {
		// The session replays these by method name and argument count, so the name must match a
		// method of IRecorderContext, or of IRecorderMonitorContext for amendSession.
		event(new ContextEvent(contextId, method, args));
	}

	private class Context implements IRecorderContext {

		public IRecorderLog getLog() {
			return agent.getLog();
		}

		public void dispatchMessage(Message msg) {
			tell("dispatchMessage", msg); //$NON-NLS-1$
		}

		public long currentTime() {
			// Time is read from the component in the agent, not from the session.
			return RemoteRecorderComponent.this.currentTime();
		}

		public com.ibm.rational.test.lt.recorder.core.ITimeReference getTimeReference() {
			return RemoteRecorderComponent.this.getTimeReference();
		}

		public short getComponentUniqueId() {
			return componentUniqueId;
		}

		public RecorderConfiguration getRecorderConfiguration() {
			return configuration;
		}

		public void recorderResumed() {
			tell("recorderResumed"); //$NON-NLS-1$
		}

		public void recorderPaused() {
			tell("recorderPaused"); //$NON-NLS-1$
		}

		public void recorderStopped(boolean failed) {
			tell("recorderStopped", failed); //$NON-NLS-1$
		}

		public void packetCaptured(IRecorderPacket packet) {
			tell("packetCaptured", packet); //$NON-NLS-1$
		}

		public com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment createPacketAttachment() {
			return RemoteRecorderComponent.this.createPacketAttachment();
		}

		/** A monitor runs beside the delegate; its amendments go to the session. */
		public void registerMonitor(IRecorderMonitor monitor) {
			// The monitor is initialized here inside the agent; only its amendSession calls cross
			// to the session.
			monitor.initialize(new IRecorderMonitorContext() {
				public IRecorderLog getLog() {
					return agent.getLog();
				}

				public void amendSession(String description, RecordingSessionConfiguration config) {
					tell("amendSession", description, config); //$NON-NLS-1$
				}
			});
		}
	}
}
