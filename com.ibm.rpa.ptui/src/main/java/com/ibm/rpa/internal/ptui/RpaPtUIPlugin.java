/*
 * Eclipse UI plugin activator that stores itself in a static field when constructed, loads an
 * optional resource bundle, and starts the core plugin when the bundle starts. The static helpers
 * read that shared instance, so they depend on the constructor having run. RPT counts as installed
 * only when the execution UI bundle exposes a plugin.xml and the codegen core bundle also
 * resolves. The warning path logs the missing dependency once, shows a dialog on every call, and
 * sends errors to a lazily obtained RPALogger, falling back to the tracer.
 */
package com.ibm.rpa.internal.ptui;

import com.ibm.rpa.internal.core.RPACorePlugin;
import com.ibm.rpa.internal.core.RpaTracer;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.logging.RPALogger;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class RpaPtUIPlugin extends AbstractUIPlugin 
{
	//The shared instance.
	private static RpaPtUIPlugin plugin;

	private static final String PLUGIN_ID				= "com.ibm.rpa.ptui"; //$NON-NLS-1$
	
	//Resource bundle.
	private ResourceBundle			resourceBundle;
	
	private boolean loggedRptNoInstalled = false;
	
	/**
	 * The constructor.
	 */
	public RpaPtUIPlugin()
	{
		super();
		// Set before any static helper runs; until then getDefault returns null and isRptInstalled
		// would fail on the null instance.
		plugin = this;
		try
		{
			resourceBundle = ResourceBundle.getBundle("com.ibm.rpa.ptui.UiPluginResources"); //$NON-NLS-1$
		}
		catch (MissingResourceException x)
		{
			// A null bundle is allowed; getResourceString then returns keys unchanged.
			resourceBundle = null;
		}
	}

	public void start(BundleContext context) throws Exception 
	{
		super.start(context);
		// Core startup follows the framework start, so the plugin is already active when the core
		// starts.
		RPACorePlugin.startRpaCore();
        tracer.debug("Start " + PLUGIN_ID);
	}
	
	public void stop(BundleContext context) throws Exception 
	{
		super.stop(context);
        tracer.debug("Stop " + PLUGIN_ID);
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static RpaPtUIPlugin getDefault()
	{
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle.
	 */
	public static String getResourceString(String key)
	{
		ResourceBundle bundle = getDefault().getResourceBundle();
		try
		{
			// Falls back to the key itself, so an absent bundle or a missing key such as "foo"
			// yields "foo" rather than an exception.
			return (bundle != null ? bundle.getString(key) : key);
		}
		catch (MissingResourceException x)
		{
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle()
	{
		return resourceBundle;
	}
	
	public static String getUniqueIdentifier()
	{
		return PLUGIN_ID;
	}
	
    /**
     * @return active shell for the current workbench window
     */
    public static Shell getActiveWorkbenchShell()
    {
        IWorkbenchWindow window = getActiveWorkbenchWindow();
        if (window != null)
        		return window.getShell();
        return null;
    }

    /**
     * @return active workbench window
     */
    public static IWorkbenchWindow getActiveWorkbenchWindow()
    {
    	// Either null check leads to a null window, and getActiveWorkbenchShell then also returns
    	// null.
    	IWorkbench workbench = getDefault().getWorkbench();
    	if (null != workbench)
    		return workbench.getActiveWorkbenchWindow();
    	else
    		return null;
    }
    
    /**
     * Check to make sure RPT is available 
     * NOTE: this is a relatively cheap check
     * @return true if RPT code is available
     */
    public static boolean isRptInstalled()
    {
    	return plugin.checkForRptInstalled();
    }
    
    private boolean checkForRptInstalled(){
    	URL reqFileURL = null;
    	
    	// First test: the execution UI bundle must resolve and contain a plugin.xml entry.
    	Bundle theRptUiBun = Platform.getBundle("com.ibm.rational.test.lt.execution.ui"); // $NON-NLS-1$
    	if (null!=theRptUiBun) {
        	reqFileURL = theRptUiBun.getEntry("plugin.xml"); //$NON-NLS-1$
        }
        if (null != reqFileURL) {
        	// Second test: the codegen core bundle must also resolve, and both are needed to
        	// return true.
        	Bundle theRptCodeGenBun = Platform.getBundle("com.ibm.rational.test.lt.codegen.core");
        	if (null!=theRptCodeGenBun) {
        		tracer.debug("OK we have RPT Installed");
        		return true;
        	} else {
        		tracer.debug("No codegen core - RPT not Installed!");
        	}
        } else {
        	tracer.debug("No RPT Installed!");
        }
    	return false;
    }
    

    /**
     * Check to make sure RPT is available, if not alert the user...
     * @return true if RPT code is available
     */
    public static boolean checkWarnRptInstalled()
    {
    	if (isRptInstalled()) {
    		return true;
    	}
  
    	// Logged before the dialog is built, and only the first time per plugin instance.
    	plugin.logRptNotInstalled();
    	String message = com.ibm.rpa.internal.ptui.RpaPtUiMessages.getString("RpaPtUIPlugin.dialog.noRptInstalled.message") + "\n" +
    			"IWAY0041W " + com.ibm.rpa.internal.ptui.RpaPtUiMessages.getString("RpaPtUIPlugin.dialog.noRptInstalled.reason.warn.1") + "\r\n" +
			com.ibm.rpa.internal.ptui.RpaPtUiMessages.getString("RpaPtUIPlugin.dialog.noRptInstalled.reason.warn.2");
    			
    	// Information dialog with the joined message, shown on every call where RPT is missing.
    	MessageDialog.openInformation(
        		RpaPtUIPlugin.getActiveWorkbenchShell(),
				com.ibm.rpa.internal.ptui.RpaPtUiMessages.getString("RpaPtUIPlugin.dialog.noRptInstalled.title"),
				message); //$NON-NLS-1$
    	return false;
    }
    
    private void logRptNotInstalled() {
    	// The flag keeps repeated calls, such as each time a tab group is created, from logging
    	// the dependency again.
    	if (!loggedRptNoInstalled) {
    		loggedRptNoInstalled = true;
    		if (getLogger()) {
    			rpaLogger.logDependency((short) 10, "IWAY0041W", RpaPtUiMessages.getString("RpaPtUIPlugin.dialog.noRptInstalled.reason.warn.1"), "NOT AVAILABLE");
    		}
    	}
    }
    
	/**
	 * Log an error with Stacktrace
	 *
	 * @param e error
	 */
	public static void log(Exception e)
	{
		log(com.ibm.rpa.internal.ptui.RpaPtUiMessages.getString("RpaPtUIPlugin.error.1"), e); 
	}
	
	/**
	 * log an error with message
	 */
	public static void log(String msg, Exception e)
	{
		// Uses the logging overload with an exception only when one is given, otherwise the
		// message-only overload.
		if (getLogger()) {
	        if (e!=null) {
	        	rpaLogger.logOther((short) 30, "IWAY0042E", msg, e);
	        } else {
	          rpaLogger.logOther((short) 30, "IWAY0042E", msg);
	        }
		} else {
			// Fallback when no logger could be obtained; the message still reaches the tracer.
			RpaTracer tracer = RpaTracer.getTracer(RPAUIPlugin.class);
			tracer.info("Unable to Log PTUI: " + msg, e);
		}
	}
	
	private static RPALogger rpaLogger = null;
	/**
	 * Lookup is retried on every call while the logger is null, and the result reports whether
	 * logging is available.
	 */
	private static boolean getLogger() {
		if (null==rpaLogger) {
			rpaLogger = RPALogger.getLogger(RpaPtUIPlugin.class.getName());
		}
    	if (null==rpaLogger) {
    		return false;
    	} else {
    		return true;
    	}
	}
	private RpaTracer tracer = RpaTracer.getTracer(this.getClass());
    
}
