package com.ibm.rational.test.lt.recorder.core.internal.remote.events;

import com.ibm.rational.test.lt.recorder.core.internal.remote.Event;
import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.PortableException;

/**
 * The answer to an InvocationCommand: the response event, or the failure.
 */
public class InvocationEvent implements Event {

	private static final long serialVersionUID = 8829473000465519306L;

	private final int invocationId;
	private final Event response;
	private final PortableException failure;

	public InvocationEvent(int invocationId, Event response) {
		this.invocationId = invocationId;
		this.response = response;
		this.failure = null;
	}

	public InvocationEvent(int invocationId, Throwable failure) {
		this.invocationId = invocationId;
		this.response = null;
		this.failure = new PortableException(failure);
	}

	public int getInvocationId() {
		return invocationId;
	}

	public Event getResponse() {
		return response;
	}

	/** @return the failure, or null when the invocation succeeded */
	public PortableException getFailure() {
		return failure;
	}

	/** The response's classes are resolved in the response's context. */
	public String getContextId() {
		return response == null ? null : response.getContextId();
	}
}
