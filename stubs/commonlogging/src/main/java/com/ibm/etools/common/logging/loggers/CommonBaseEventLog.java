/*
 * Stand-in for IBM common logging's log of Common Base Events of one plug-in: writes each event
 * to the platform log of the plug-in, with the status severity of the event's severity.
 */
package com.ibm.etools.common.logging.loggers;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.osgi.framework.Bundle;

public class CommonBaseEventLog implements ICommonBaseEventLog {

	private final Bundle bundle;

	public CommonBaseEventLog(Bundle bundle) {
		this.bundle = bundle;
	}

	public void log(CommonBaseEvent event) {
		int severity;
		if (event.getSeverity() >= 50) {
			severity = IStatus.ERROR;
		} else if (event.getSeverity() >= 30) {
			severity = IStatus.WARNING;
		} else {
			severity = IStatus.INFO;
		}
		ILog log = Platform.getLog(bundle);
		log.log(new Status(severity, bundle.getSymbolicName(), String.valueOf(event.getMsg())));
	}
}
