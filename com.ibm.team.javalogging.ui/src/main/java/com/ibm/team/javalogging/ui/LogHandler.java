/*
 * Forwards java.util.logging records to the Eclipse plug-in log, turning each record's level,
 * message, throwable and logger name into an IStatus severity, message, exception and plug-in id.
 */
package com.ibm.team.javalogging.ui;

import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public class LogHandler extends Handler {

	@Override
	public void close() throws SecurityException {
	}

	@Override
	public void flush() {
	}

	@Override
	public void publish(LogRecord record) {
		if (record == null) {
			return;
		}
		// check if we should ignore the record
		Filter filter = getFilter();
		if (filter != null && !filter.isLoggable(record)) {
			return;
		}
		
		int level = record.getLevel().intValue();
		int eclipse_level;
		// Thresholds are checked from highest down, so CONFIG (700) and FINE (500), both below
		// INFO (800), become OK.
		if (level >= Level.SEVERE.intValue()) {
			eclipse_level = IStatus.ERROR;
		} else if (level >= Level.WARNING.intValue()) {
			eclipse_level = IStatus.WARNING;
		} else if (level >= Level.INFO.intValue()) {
			eclipse_level = IStatus.INFO;
		} else {
			eclipse_level = IStatus.OK;
		}

		Throwable thrown = record.getThrown();
		
		String msg = record.getMessage();
		
		String id = record.getLoggerName();
		// A null or empty logger name falls back to the source class, and then to a fixed id.
		if (id == null || id.length() == 0) {
			id = record.getSourceClassName();
			if (id == null || id.length() == 0) {
				id = "unknown";
			}
		}

		IStatus status;
		if (thrown instanceof CoreException) {
			// The CoreException's own status becomes the single child, and the raw
			// java.util.logging level value is the status code.
			status = new MultiStatus(id, level, new IStatus[] { ((CoreException)thrown).getStatus() }, msg, thrown) {{
				setSeverity(eclipse_level); // normal multi-status semantics are to use the
											// highest child status.  This prevents that
			}};
		} else {
			status = new Status(eclipse_level, id, level, msg, thrown);
		}

		Activator.getDefault().getLog().log(status);
	}

}
