package com.ibm.rational.test.lt.recorder.core.internal.remote.events;

import com.ibm.rational.test.lt.recorder.core.internal.remote.DelegateCall;
import com.ibm.rational.test.lt.recorder.core.internal.remote.Event;

/**
 * A remote delegate's call of its context (a packet captured, a state reported, a message), made
 * again on the session's side.
 */
public class ContextEvent implements Event {

	private static final long serialVersionUID = -2180919318562624049L;

	private final DelegateCall call;
	private final String contextId;

	public ContextEvent(String contextId, String method, Object... args) {
		this.call = new DelegateCall(method, args);
		this.contextId = contextId;
	}

	public DelegateCall getCall() {
		return call;
	}

	/** Classes of the arguments (packets, messages) are those of the delegate's plug-in. */
	public String getContextId() {
		return contextId;
	}
}
