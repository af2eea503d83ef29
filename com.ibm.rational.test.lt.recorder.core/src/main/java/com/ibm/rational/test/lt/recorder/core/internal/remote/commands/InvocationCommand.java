package com.ibm.rational.test.lt.recorder.core.internal.remote.commands;

import com.ibm.rational.test.lt.recorder.core.internal.remote.Command;

/**
 * Asks a remote component to perform a request; the component answers with an InvocationEvent of
 * the same invocation id.
 */
public class InvocationCommand implements Command {

	private static final long serialVersionUID = -2203540741389434451L;

	private final int invocationId;
	private final Command request;

	public InvocationCommand(int invocationId, Command request) {
		this.invocationId = invocationId;
		this.request = request;
	}

	public int getInvocationId() {
		return invocationId;
	}

	public Command getRequest() {
		return request;
	}
}
