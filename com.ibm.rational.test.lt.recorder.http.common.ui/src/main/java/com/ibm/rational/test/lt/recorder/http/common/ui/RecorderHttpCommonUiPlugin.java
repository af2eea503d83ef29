/*
 * Keeps the running plug-in instance in a static field from start until stop, so getDefault()
 * returns it only in between, and writes throwables to the plug-in's log as errors.
 */
package com.ibm.rational.test.lt.recorder.http.common.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The HTTP recorder user interface's activator.
 */
public class RecorderHttpCommonUiPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.rational.test.lt.recorder.http.common.ui"; //$NON-NLS-1$

	private static RecorderHttpCommonUiPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static RecorderHttpCommonUiPlugin getDefault() {
		return plugin;
	}

	public void logError(Throwable t) {
		// String.valueOf turns a null message into the text "null", while the throwable itself is
		// still attached to the status.
		getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(t.getMessage()), t));
	}
}
