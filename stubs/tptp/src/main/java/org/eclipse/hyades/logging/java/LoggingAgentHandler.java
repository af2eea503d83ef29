/*
 * Stand-in for TPTP's logging agent handler, which hands java.util.logging records to a TPTP
 * logging agent of the Agent Controller. No Agent Controller runs here: the records are written,
 * as CBE XML or with the handler's formatter, to standard error.
 */
package org.eclipse.hyades.logging.java;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

public class LoggingAgentHandler extends Handler {

	public void publish(LogRecord record) {
		if (!isLoggable(record)) {
			return;
		}
		String text;
		if (getFormatter() != null) {
			text = getFormatter().format(record);
		} else if (record instanceof CommonBaseEventLogRecord && ((CommonBaseEventLogRecord) record).getCommonBaseEvent() != null) {
			text = EventFormatter.toCanonicalXMLString(((CommonBaseEventLogRecord) record).getCommonBaseEvent());
		} else {
			text = record.getMessage();
		}
		synchronized (System.err) {
			System.err.println("[" + record.getLoggerName() + "] " + text); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void flush() {
		System.err.flush();
	}

	public void close() {
		flush();
	}
}
