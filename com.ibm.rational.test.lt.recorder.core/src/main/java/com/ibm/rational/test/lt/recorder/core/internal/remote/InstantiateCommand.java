/*
 * Command whose instantiate builds a RemoteComponent for the given agent and component id, and may
 * throw any Exception.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote;

import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.RemoteComponent;
import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.RemoteRecordingAgent;

/**
 * Command to instantiate remote components.
 */
public interface InstantiateCommand extends Command {
	
	RemoteComponent instantiate(RemoteRecordingAgent agent, int componentId) throws Exception;
	
}
