package com.ibm.team.javalogging.ui;

import java.util.logging.Handler;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Starts the plug-in: adds a LogHandler to the root java.util.logging logger, so that records
 * logged through java.util.logging reach the Eclipse log.
 */
public class Activator extends Plugin {
	private static Activator plugin;
	private LogHandler logHandler;

	public Activator() {
		super();
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		Logger root = Logger.getLogger(""); //$NON-NLS-1$

		boolean found = false;
		for (Handler handler : root.getHandlers()) {
			// handlers of the class, not of classes inherited from it
			if (handler.getClass() == LogHandler.class) {
				found = true;
				break;
			}
		}

		if (!found) {
			logHandler = new LogHandler();
			root.addHandler(logHandler);
		}
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		if (logHandler != null) {
			Logger.getLogger("").removeHandler(logHandler); //$NON-NLS-1$
			logHandler = null;
		}
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}
