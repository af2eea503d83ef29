/*
 * Base for components in a remote recording agent. It runs each InvocationCommand through
 * performInvocation and replies with an InvocationEvent under the same invocation id, carrying
 * either the response event or the thrown error. Events go out through the agent tagged with this
 * component's id. Time, packet attachments and logging all come from the agent.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote.agent;

import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.internal.remote.Command;
import com.ibm.rational.test.lt.recorder.core.internal.remote.Event;
import com.ibm.rational.test.lt.recorder.core.internal.remote.commands.InvocationCommand;
import com.ibm.rational.test.lt.recorder.core.internal.remote.events.InvocationEvent;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachmentFactory;

public abstract class RemoteComponent implements IPacketAttachmentFactory {

	protected final RemoteRecordingAgent agent;
	private final int id;
	
	public RemoteComponent(RemoteRecordingAgent agent, int id) {
		this.agent = agent;
		this.id = id;
	}

	public void perform(Command command) {
		// Commands of any other type are ignored here.
		if (command instanceof InvocationCommand) {
			InvocationCommand cmd = (InvocationCommand)command;
			int invocationId = cmd.getInvocationId();
			InvocationEvent invEvent;
			try {
				Event response = performInvocation(cmd.getRequest());
				invEvent = new InvocationEvent(invocationId, response);
			} catch (Throwable t) {
				invEvent = new InvocationEvent(invocationId, t);
			}
			event(invEvent);
		}
	}

	protected abstract Event performInvocation(Command command) throws Exception;

	public final void event(Event event) {
		try {
			agent.sendEvent(this.id, event);
		} catch (Throwable t) {
			this.agent.getLog().logError(t);
		}
	}

	@Override
	public final IPacketAttachment createPacketAttachment() {
		return this.agent.createPacketAttachment();
	}
	
	public long currentTime() {
		return agent.getNativeTime().getBestTime();
	}
	
	public ITimeReference getTimeReference() {
		return agent.getTimeReference();
	}

	
}
