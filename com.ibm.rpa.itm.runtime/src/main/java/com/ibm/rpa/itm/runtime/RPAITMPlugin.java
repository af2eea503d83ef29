/*
 * Serves as the bundle's plug-in activator: it keeps the running instance in a static field,
 * requests a license on start, and offers static logging helpers. Messages go to a shared logger
 * created on first use, and messages that carry a throwable are also written to the platform log
 * as errors.
 */
package com.ibm.rpa.itm.runtime;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.rpa.logging.RPALogger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class RPAITMPlugin extends Plugin {

  // Constants --------------------------------------------------------------

  public static final String PLUGIN_ID = "com.ibm.rpa.itm.runtime";

  /**
   * Set by the constructor and cleared by stop, so getDefault returns null before construction and
   * after stop.
   */
  private static RPAITMPlugin plugin;

  // Data Members -----------------------------------------------------------

  // shared logger
  private static RPALogger rpaLogger = null;
  
  public static final int INTERNAL_ERROR = 120;

  // Constructors -----------------------------------------------------------

  public RPAITMPlugin() {
    super();
    plugin = this;
  }

  public static String getUniqueIdentifier() {
    return PLUGIN_ID;
  }
  
  public static void log(String msg, short severity) {
	  log(msg, null, severity);
  }


  /**
   * Severity is passed unchanged to the shared logger. The platform log entry is written only when
   * e is non-null, and it always uses ERROR and the INTERNAL_ERROR code.
   */
  public static void log(String msg, Throwable e, short severity) {
    // log to shared logger
    if (rpaLogger == null) {
      rpaLogger = RPALogger
          .getLogger("com.ibm.rpa.internal.core.RPAITMPlugin");
    }
    if (rpaLogger != null) {
      if (e != null) {
        rpaLogger.logOther(severity, null, msg, e);
      } else {
        rpaLogger.logOther(severity, null, msg);
      }
    }

    if (e != null) {
		IStatus status= new Status(IStatus.ERROR, PLUGIN_ID, INTERNAL_ERROR, msg, e);
		RPAITMPlugin.getDefault().getLog().log(status);
	}
  }

  public void start(BundleContext context) throws Exception {
    super.start(context);
    LicenseCheck.requestLicense(this, "com.ibm.rpa.client", "7.0.0" /* version */); //$NON-NLS-1$

  }

  public void stop(BundleContext context) throws Exception {
    plugin = null;
    super.stop(context);
  }

  public static RPAITMPlugin getDefault() {
    return plugin;
  }

}
