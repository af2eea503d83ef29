/*
 * Forwards each log call as a LogEvent sent through the agent with component id 0, wrapping any
 * throwable in a PortableException.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote.agent;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.internal.remote.events.LogEvent;

/**
 * A remote proxy for recording log
 */
public class RemoteLog implements IRecorderLog {


	protected final RemoteRecordingAgent agent;
	
	public RemoteLog(RemoteRecordingAgent agent) {
		this.agent = agent;
	}
	
	/**
	 * The exception is null for plain messages, and logError(Throwable) sends a null message
	 * instead.
	 */
	private void log(LogEvent.Level level, String msg, PortableException e) {
		LogEvent event = new LogEvent(level, msg, e);
		agent.sendEvent(0, event);
	}

	@Override
	public void logDebug(String msg) {
		log(LogEvent.Level.DEBUG, msg, null);
	}

	@Override
	public void logError(String msg) {
		log(LogEvent.Level.ERROR, msg, null);
	}

	@Override
	public void logError(String msg, Throwable t) {
		log(LogEvent.Level.ERROR, msg, new PortableException(t));
	}

	@Override
	public void logError(Throwable t) {
		log(LogEvent.Level.ERROR, null, new PortableException(t));
	}

	@Override
	public void logWarning(String msg) {
		log(LogEvent.Level.WARNING, msg, null);
	}

}
