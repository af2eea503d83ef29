/*
 * Serializable envelope pairing a Command with an integer component id; the no-argument
 * constructor leaves both fields unset.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote.agent;

import com.ibm.rational.test.lt.recorder.core.internal.remote.Command;

import java.io.Serializable;

public class AgentCommand implements Serializable {

	private static final long serialVersionUID = 8233170336655221576L;

	int componentId;
	Command command;
	
	public AgentCommand(int componentId, Command command) {
		this.componentId = componentId;
		this.command = command;
	}
	
	protected AgentCommand() {
	}

	
}
