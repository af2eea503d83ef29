package com.ibm.rpa.rm.common.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the resource monitoring common UI; its log receives the messages of the
 * cloud exporters (catalog PDLogMessages.properties in this package).
 */
public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance, or null before the bundle has started.
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
