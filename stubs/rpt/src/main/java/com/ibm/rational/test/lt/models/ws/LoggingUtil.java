/*
 * Stand-in, not the real product: the test workbench's web-service model's log: errors go to the Eclipse log (or
 * System.err outside the workbench).
 */
package com.ibm.rational.test.lt.models.ws;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;

public class LoggingUtil {

	public static final LoggingUtil INSTANCE = new LoggingUtil();

	public void error(Class<?> source, Throwable t) {
		ILog log = Platform.isRunning() ? Platform.getLog(source) : null;
		if (log != null) {
			log.error(source.getName() + ": " + t, t); //$NON-NLS-1$
		} else {
			System.err.println(source.getName());
			t.printStackTrace();
		}
	}
}
