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
	private RpaTracer rpaTracer = null;
	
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
	
	
	
	public static void log(Exception e) {
		log(RPACoreMessages.getString("corePlugin.error.3"), e); //$NON-NLS-1$
	}

	/**
	 * With no RPA logger, the message falls back to the tracer at info level, so it shows only
	 * while info tracing is on.
	 */
	public static void log(String msg, Exception e) {
		if (rpaLogger != null) {
			if (e != null) {
				rpaLogger.logOther((short) 30, "IWAY0033E", msg, e); //$NON-NLS-1$
			} else {
				rpaLogger.logOther((short) 30, "IWAY0033E", msg); //$NON-NLS-1$
			}
		} else {
			RpaTracer tracer = RpaTracer.getTracer(RPACorePlugin.class);
			tracer.info("Unable to Log: " + msg, e); //$NON-NLS-1$
		}
	}

	/**
	 * Calling getDefault forces this class to load, which activates the plug-in. The returned
	 * value is unused.
	 */
	public static void startRpaCore() {
		// passive load of plugin
		getDefault();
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

        // Order matters here. The tracer root must exist before any getTracer call, including the
        // one in RpaCbeClsImpl's constructor.
        PdeTracer.doInit();
        rpaTracer = RpaTracer.getTracer(getClass());

        // This reads getDefault().getBundle(), so it must follow construction and the tracer
        // setup.
        RpaCbeClsImpl.doInit();

        // init logger registry
        rpaLogger = RPALogger.getLogger("com.ibm.rpa.internal.core.RPACorePlugin"); //$NON-NLS-1$
        if (rpaLogger != null) {
            rpaLogger.logStart((short) 10, "IWAY0034I", //$NON-NLS-1$
                    RPACoreMessages.getString("corePlugin.info.1"), //$NON-NLS-1$
                    "SUCCESSFUL", //$NON-NLS-1$
                    "START COMPLETED"); //$NON-NLS-1$
        } else {
            rpaTracer.info("Could not get a Logger to Log RPA started"); //$NON-NLS-1$
        }
    }
	
    /**
     * Method declared on Plugin.
	 * @param context The context being stopped.
	 * @throws Exception
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
        if (rpaLogger != null) {
            rpaLogger.logStart((short) 10, "IWAY0035I", //$NON-NLS-1$
                    RPACoreMessages.getString("corePlugin.info.2"), //$NON-NLS-1$
                    "SUCCESSFUL", //$NON-NLS-1$
                    "START COMPLETED"); //$NON-NLS-1$
        } else {
            rpaTracer.info("Could not get a Logger to Log RPA stopped"); //$NON-NLS-1$
        }
        super.stop(context);
	}
}
