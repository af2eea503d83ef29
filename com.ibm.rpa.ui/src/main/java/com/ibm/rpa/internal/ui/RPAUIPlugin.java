package com.ibm.rpa.internal.ui;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.rm.common.utils.LaunchConfigurationUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator for the UI plugin. The framework creates the instance, and the constructor
 * records it so the static helpers can reach the log and the workbench through getDefault().
 */
public class RPAUIPlugin extends AbstractUIPlugin {
    /** generic RPA UI Specific plugin id */
    public static final String PLUGIN_ID = "com.ibm.rpa.ui"; //$NON-NLS-1$

    /**
     * Status code used for errors written to the Eclipse log by this plugin.
     */
    public static final int INTERNAL_ERROR = 120;

    // plugin instance
    private static RPAUIPlugin plugin;

    /** A new Logger just for RPA */
    private static RPALogger rpaLogger = null;

    private static ILaunchManager _launchManager = null;

    /**
     *
     * Resource monitor listeners, created on first access.
     *
     */

    private static Map _resourceMonitorListeners = null;

    /**
     * Answers the active workbench shell; may return <code>null</code> if there is no active workbench or shell.
     * 
     * @return the active shell or <code>null</code>
     */
    public static Shell getActiveWorkbenchShell() {
        IWorkbenchWindow workBenchWindow = getActiveWorkbenchWindow();
        if (workBenchWindow != null) {
            return workBenchWindow.getShell();
        }
        return null;
    }

    /**
     * Call only while the workbench is running, since PlatformUI throws IllegalStateException
     * before it exists. Off the UI thread the active window comes back as null.
     */
    public static IWorkbenchWindow getActiveWorkbenchWindow() {
        IWorkbench w = getDefault().getWorkbench();
        if (w != null) {
            return w.getActiveWorkbenchWindow();
        }
        return null;
    }

    /**
     * Retrieve the singleton instance.
     */
    public static RPAUIPlugin getDefault() {
        return plugin;
    }
    
    /**
     * Off the UI thread getCurrent returns null, so the default display is used instead, and the
     * result is never null.
     */
    public static Display getStandardDisplay() {
		Display display;
		display= Display.getCurrent();
		if (display == null)
			display= Display.getDefault();
		return display;
	}

    /**
     * Returns this plugin's unique identifier (RPA specific)
     * 
     * @return unique identifier
     */
    public static String getUniqueIdentifier() {
        return PLUGIN_ID;
    }

    public static void log(String msg, short severity) {
        RPAUIPlugin.log(msg, null, severity);
    }

    /**
     * The RPA trace file gets every message at the given severity. The Eclipse log gets only calls
     * that pass a throwable, and always records them as ERROR, whatever severity was passed.
     */
    public static void log(String msg, Throwable e, short severity) {

        // make sure they are logged in the separate rpa trace file
        if (rpaLogger == null) {
            // The logger is created on the first log call. If getLogger returns null, the trace
            // file is skipped and the next call tries again.
            rpaLogger = RPALogger.getLogger("com.ibm.rpa.internal.ui.RPAUIPlugin"); //$NON-NLS-1$
        }

        if (rpaLogger != null) {
            if (e != null) {
                rpaLogger.logOther(severity, null, msg, e);
            } else {
                rpaLogger.logOther(severity, null, msg);
            }
        }

        // exceptions are also written to the plugin's Eclipse log
        if (e != null) {

            IStatus status = new Status(IStatus.ERROR, getUniqueIdentifier(), RPAUIPlugin.INTERNAL_ERROR, msg, e);
            // Needs the plugin instance; getDefault() is null until the constructor has run.
            getDefault().getLog().log(status);
        } 
    }

    public RPAUIPlugin() {
        super();

        plugin = this;
    }

    public void start(BundleContext context) throws Exception {
        super.start(context);

        // mkdir creates only the last path element, so the parent directory must already exist.
        File _file = new File(LaunchConfigurationUtil.LAUNCH_CONFIG_HOME);
        if (!_file.exists()) {
            _file.mkdir();
        }
    }

    public void stop(BundleContext context) throws Exception {
        super.stop(context);
    }

    public static ILaunchManager getLaunchManager() {
        return LaunchConfigurationUtil.getLaunchManager();
    }

    /**
     * The map is created on first use, and the same map is handed to every caller, who read and
     * change it directly.
     */
    public static Map getResourceMonitorListeners() {
        if (_resourceMonitorListeners == null) {
            _resourceMonitorListeners = new HashMap();
        }
        return _resourceMonitorListeners;
    }
}
