/*
 * Acts as the plugin's activator and singleton: the constructor records the instance that every
 * static helper reaches through getDefault(), and start brings up the core plugin after the UI
 * plugin's own startup. Static helpers find the active workbench window and shell, choose a
 * display, and route messages to a lazily created RPALogger, falling back to a tracer when no
 * logger is returned. Any throwable is also written to the platform log as an error status.
 */
package com.ibm.rpa.internal.ui;

import com.ibm.rpa.internal.core.RPACorePlugin;
import com.ibm.rpa.internal.core.RpaTracer;
import com.ibm.rpa.logging.RPALogger;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class RPAUIPlugin extends AbstractUIPlugin {

	/**
	 * The singleton plugin instance
	 */
	private static RPAUIPlugin plugin;

	/**
	 * Status code attached to every platform log entry that log writes for a throwable.
	 */
	public static final int INTERNAL_ERROR = 120;

	private ResourceBundle resourceBundle;

	private static final String PLUGIN_ID = "com.ibm.rpa.ui"; //$NON-NLS-1$

	private static RPALogger rpaLogger = null;
	/**
	 * Returns the current active workbench shell or null if there is none.
	 */
	public static Shell getActiveWorkbenchShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		if (window != null) {
			return window.getShell();
		}
		return null;
	}
	/**
	 * Returns the active workbench window or null if there is none.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		// Needs the plugin constructor to have run, since getDefault() returns the static field it
		// sets.
		IWorkbench wb = getDefault().getWorkbench();

		if (wb != null) {
			return wb.getActiveWorkbenchWindow();
		}
		return null;
	}
	/**
	 * Returns the singleton instance of this plugin.
	 * 
	 * @return the singleton plugin instance.
	 */
	public static RPAUIPlugin getDefault() {
		return plugin;
	}

	public static Display getStandardDisplay() {
		Display display;
		// Prefers the display of the calling thread and only falls back to the default display
		// when that thread has none.
		display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		return display;
	}

	public static String getUniqueIdentifier() {
		return PLUGIN_ID;
	}

	public static void log(String message, short severity) {
		log(message, null, severity);
	}

	public static void log(String message, Throwable t, short severity) {
		// The logger is fetched once and cached; a null result is retried on the next call.
		if (rpaLogger == null) {
			rpaLogger = RPALogger.getLogger("com.ibm.rpa.internal.core.RPAUIPlugin"); //$NON-NLS-1$
		}
		
		if (rpaLogger != null) 
		{
			
			if (t != null)
			{
				rpaLogger.logOther(severity, null, message, t);
			}
			else
			{
				rpaLogger.logOther(severity, null, message);
			}
		}
		else
		{
			// The class is resolved once and kept in cachedClass for later fallback traces.
			if (cachedClass == null) {
				try {
					cachedClass = Class
							.forName("com.ibm.rpa.internal.ui.RPAUIPlugin"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}

			RpaTracer tracer = RpaTracer.getTracer(cachedClass);
			tracer.info("Unable to Log: " + message, t); //$NON-NLS-1$
		}

		// A throwable is logged a second time to the Eclipse log with ERROR severity, whatever
		// severity the caller passed.
		if (t != null) {
			IStatus status = new Status(IStatus.ERROR, getUniqueIdentifier(),
					INTERNAL_ERROR, message, t);
			RPAUIPlugin.getDefault().getLog().log(status);
		}
	}

	/**
	 * Create an instance
	 */
	public RPAUIPlugin() {
		super();
		// Set before anything else, so getDefault() works as soon as construction has begun.
		plugin = this;
		try {
			resourceBundle = ResourceBundle
					.getBundle("com.ibm.rpa.internal.ui.RPAUIPluginResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			// A missing bundle leaves the field null instead of failing construction.
			resourceBundle = null;
		}
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Core startup runs only after the UI plugin's own start has completed.
		RPACorePlugin.startRpaCore();
	}
	/**
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);

	}

	static Class cachedClass;
}
