package com.ibm.rational.test.lt.recorder.core.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The recorder core's activator: its log and debug options.
 */
public class RecorderPlugin extends Plugin {

	private static RecorderPlugin instance;

	public RecorderPlugin() {
		instance = this;
	}

	/**
	 * @return the started plug-in; out of the OSGi framework, an instance that logs to the standard
	 *         error stream
	 */
	public static synchronized RecorderPlugin getInstance() {
		if (instance == null)
			new RecorderPlugin();
		return instance;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/** @return whether the debug option "com.ibm.rational.test.lt.recorder.core/option" is "true" */
	public static boolean isDebugEnabled(String option) {
		try {
			return "true".equalsIgnoreCase(Platform.getDebugOption(RecorderConstants.PLUGIN_ID + "/" + option)); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** @return a CoreException with an error status of this plug-in holding the message and cause */
	public static CoreException embedException(String msg, Throwable t) {
		return new CoreException(new Status(IStatus.ERROR, RecorderConstants.PLUGIN_ID, msg, t));
	}

	private void log(int severity, String msg, Throwable t) {
		if (getBundle() != null) {
			getLog().log(new Status(severity, RecorderConstants.PLUGIN_ID, msg == null ? String.valueOf(t) : msg, t));
		} else {
			System.err.println("[" + RecorderConstants.PLUGIN_ID + "] " + (msg == null ? "" : msg)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (t != null)
				t.printStackTrace();
		}
	}

	public void logDebug(String msg) {
		log(IStatus.INFO, msg, null);
	}

	public void logWarning(String msg) {
		log(IStatus.WARNING, msg, null);
	}

	public void logError(String msg) {
		log(IStatus.ERROR, msg, null);
	}

	public void logError(String msg, Throwable t) {
		log(IStatus.ERROR, msg, t);
	}

	public void logError(Throwable t) {
		if (t instanceof CoreException) {
			IStatus s = ((CoreException) t).getStatus();
			log(IStatus.ERROR, s.getMessage(), s.getException() != null ? s.getException() : t);
		} else {
			log(IStatus.ERROR, null, t);
		}
	}
}
