/*
 * Carries one remote log entry (level, message, optional exception) and replays it on a local log
 * through logTo. A null context id means the entry is read without any component's classes.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote.events;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.internal.remote.Event;
import com.ibm.rational.test.lt.recorder.core.internal.remote.agent.PortableException;

/**
 * A log entry made in a remote virtual machine, for the session's log.
 */
public class LogEvent implements Event {

	private static final long serialVersionUID = -4466413187413706442L;

	public enum Level {
		DEBUG, WARNING, ERROR
	}

	private final Level level;
	private final String message;
	private final PortableException exception;

	public LogEvent(Level level, String message, PortableException exception) {
		this.level = level;
		this.message = message;
		this.exception = exception;
	}

	public Level getLevel() {
		return level;
	}

	public String getMessage() {
		return message;
	}

	public PortableException getException() {
		return exception;
	}

	/** Writes this entry to a log. */
	public void logTo(IRecorderLog log) {
		// DEBUG and WARNING log only the message and drop any exception; ERROR chooses its form by
		// which of message and exception are set.
		switch (level) {
		case DEBUG:
			log.logDebug(message);
			break;
		case WARNING:
			log.logWarning(message);
			break;
		default:
			// For example, a null message with an exception calls logError(exception); both set
			// calls logError(message, exception).
			if (exception == null)
				log.logError(message);
			else if (message == null)
				log.logError(exception);
			else
				log.logError(message, exception);
		}
	}

	public String getContextId() {
		return null;
	}
}
