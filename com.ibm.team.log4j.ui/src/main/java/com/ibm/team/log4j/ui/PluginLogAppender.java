/*
 * A log4j appender that turns each logging event into an Eclipse IStatus and writes it to the log
 * of the running Log4jUiPlugin.
 */
package com.ibm.team.log4j.ui;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public class PluginLogAppender extends AppenderSkeleton {
	/**
	 * Holds no resources, so there is nothing to release.
	 */
	public void close() {
	}

	@Override
	protected void append(LoggingEvent event) {
		int eclipse_level;
		// DEBUG maps to OK, and ERROR and FATAL both map to ERROR. Any other level, such as TRACE,
		// falls to WARNING.
		switch(event.getLevel().toInt()) {
		case Priority.DEBUG_INT:
			eclipse_level = IStatus.OK;
			break;
		case Priority.INFO_INT:
			eclipse_level = IStatus.INFO;
			break;
		case Priority.WARN_INT:
			eclipse_level = IStatus.WARNING;
			break;
		case Priority.ERROR_INT:
			eclipse_level = IStatus.ERROR;
			break;
		case Priority.FATAL_INT:
			eclipse_level = IStatus.ERROR;
			break;
		default:
			eclipse_level = IStatus.WARNING;
			break;
		}
		
		Throwable t = null;
		if (event.getThrowableInformation() != null)
			t = event.getThrowableInformation().getThrowable();
		
		IStatus message;
		if (event.getMessage() instanceof IStatus) {
			message = (IStatus)event.getMessage();
			
			// When the event's throwable differs from the status's own exception, the original
			// status becomes the child of a MultiStatus that carries the event's throwable, so
			// neither is lost.
			if (t != message.getException()) {
				message = new MultiStatus(message.getPlugin(),
						message.getCode(), new IStatus[] { message },
						message.getMessage(), t);
			}
		}
		else {
			String msg = getLayout().format(event);
			if (t instanceof CoreException) {
				// The logger name serves as the plugin id, and the raw log4j level number serves
				// as the code.
				message = new MultiStatus(event.getLoggerName(),
						event.getLevel().toInt(),
						new IStatus[] { ((CoreException)t).getStatus() },
						msg, t) {

					{
						// The instance initializer runs after the MultiStatus constructor and sets
						// the severity to the level mapped above.
						setSeverity(eclipse_level);
					}
				};
			}
			else {
				message = new Status(eclipse_level,
						event.getLoggerName(), 
						event.getLevel().toInt(), 
						msg, t);
			}
		}

		
		Log4jUiPlugin.getDefault().getLog().log(message);
	}

	public boolean requiresLayout() {
		return true;
	}
}
