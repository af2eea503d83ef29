package com.ibm.rpa.internal.core;

import com.ibm.rpa.logging.RPALogger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class RPACorePlugin extends Plugin {
	private static final String PLUGIN_ID = "com.ibm.rpa.core"; //$NON-NLS-1$
	
	/**
	 * Created on the first log call. If no logger can be obtained it stays null, and messages then
	 * go only to the platform log, and only when there is a throwable.
	 */
	private static RPALogger rpaLogger = null;
	public static final int INTERNAL_ERROR = 120;
	
	private static com.ibm.rpa.internal.core.RPACorePlugin plugin;
	public static com.ibm.rpa.internal.core.RPACorePlugin getDefault() {
		return plugin;
	}
	
	public static String getUniqueIdentifier(){
		return PLUGIN_ID;
	}
	
	public static void log(String msg, short severity){
		log(msg, null, severity);
	}
	
	public static void log(String msg, Throwable e, short severity){
		// write message to audit trail
		if (rpaLogger == null) {
			rpaLogger = RPALogger.getLogger("com.ibm.rpa.internal.core.RPACorePlugin"); //$NON-NLS-1$
		}
		
		if (rpaLogger != null) {
			if(e != null)
				rpaLogger.logOther(severity, null, msg, e);
			else
				rpaLogger.logOther(severity, null, msg);
		}
		
		// exceptions are also reported to the platform log
		if (e != null){
			// Only calls with a throwable reach the platform log, always at ERROR severity
			// whatever severity was passed in. This needs getDefault() to be non-null.
			IStatus status = new Status(IStatus.ERROR, getUniqueIdentifier(), INTERNAL_ERROR, msg, e);
			getDefault().getLog().log(status);
		}
	}
	
	
	
	public RPACorePlugin() {
        super();
        // The framework creates the plugin, so getDefault() returns null until this constructor
        // has run.
        plugin = this;
	}
    /**
     * Method declared on Plugin.
	 * @param context The context to set.
	 * @throws Exception
	 */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }
	
    /**
     * Method declared on Plugin.
	 * @param context The context being stopped.
	 * @throws Exception
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
        super.stop(context);
	}
}
