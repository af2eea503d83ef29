/*
 * Serializable command that asks the agent to create a recorder delegate. It carries the
 * delegate's class name, its recorder configuration, the component's unique id and the id of the
 * context used to load classes. The agent supplies its own component id when it calls instantiate.
 * A RemoteRecorderComponent then loads the class and initializes the delegate.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote;

import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.RemoteComponent;
import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.RemoteRecorderComponent;
import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.RemoteRecordingAgent;

/**
 * Creates, in the agent's virtual machine, a recorder delegate of a class and initializes it.
 */
public class InstantiateDelegateCommand implements InstantiateCommand {

	private static final long serialVersionUID = 3208000981566245372L;

	private final String className;
	private final RecorderConfiguration configuration;
	private final short componentUniqueId;
	private final String contextId;

	public InstantiateDelegateCommand(String className, RecorderConfiguration configuration, short componentUniqueId, String contextId) {
		this.className = className;
		this.configuration = configuration;
		this.componentUniqueId = componentUniqueId;
		this.contextId = contextId;
	}

	public RemoteComponent instantiate(RemoteRecordingAgent agent, int componentId) throws Exception {
		// Any failure to load, construct or initialize the delegate propagates to the agent.
		return new RemoteRecorderComponent(agent, componentId, className, configuration, componentUniqueId, contextId);
	}
}
