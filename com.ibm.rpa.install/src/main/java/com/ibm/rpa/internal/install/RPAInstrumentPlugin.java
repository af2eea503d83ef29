package com.ibm.rpa.internal.install;

import java.io.File;
import java.net.URI;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class RPAInstrumentPlugin extends Plugin {

	/**
	 * Location of the Tivoli instrumentation bin directory (relative to the RCP install location)
	 */
	public static String tivoliBinDirectory = null;
	
	/**
	 * Version of the Tivoli Engine dci files
	 */
    public static final String TIVOLI_ENGINE_VERSION = "6.103.0000";
	
	// The plug-in ID
	private static final String PLUGIN_ID = "com.ibm.rpa.install";
	
	/** Internal error code used when logging */
	public static final int INTERNAL_ERROR = 120;
	
	// The shared instance
	private static RPAInstrumentPlugin plugin;
	
	/**
	 * The constructor
	 */
	public RPAInstrumentPlugin() {               
		super();
		// Assigned first so that log() in the catch below can reach getDefault().
		plugin = this;

        try
        {
            // The Tivoli directories are resolved by a fixed relative path from the RCP install location.
            URL bundleEntry = Platform.getInstallLocation().getURL();  // represents the install path of the RCP
            // The three-argument URI constructor quotes illegal characters such as spaces. An
            // install path /opt/rpa/eclipse/ canonicalizes to
            // /opt/tivoli_comp/app/instrument/6.103.0000/bin.
            URI tivoliBinUri = new URI(bundleEntry.getProtocol(), bundleEntry.getPath() + "/../../tivoli_comp/app/instrument/" + TIVOLI_ENGINE_VERSION + "/bin", null);
            // The trailing separator lets callers append file names directly.
            tivoliBinDirectory = new File(tivoliBinUri).getCanonicalPath() + File.separator;
            
        	// Support system property to point to Tivoli bin directory
        	String tivoliBinSystemProperty = System.getProperty("com.ibm.rpa.install.home");
        	// A blank or whitespace-only property is ignored. Any other value replaces the
        	// computed directory.
        	if ((tivoliBinSystemProperty != null) && (tivoliBinSystemProperty.trim().length() > 0))
        		tivoliBinDirectory = new File(tivoliBinSystemProperty).getCanonicalPath()  + File.separator;

            URI tivoliBackupUri = new URI(bundleEntry.getProtocol(), bundleEntry.getPath() + "/../../tivoli_comp/backup", null);
            // If an earlier step throws, this line is skipped and backupDirectory stays null.
            backupDirectory = new File(tivoliBackupUri).getCanonicalPath() + File.separator;
            
        }
        catch (Exception e)
        {
            log("Unable to locate Tivoli bin directory", e);
        }
	}

	/**
	 * Returns the unique installed instance
	 * @return RPAInstrumentPlugin return the installed instance
	 */
	public static RPAInstrumentPlugin getDefault() {
		// Null until the plugin has been constructed.
		return plugin;
	}
	
	/**
	 * Returns this plugins ID
	 * @return the plugin ID
	 */
	public static String getUniqueIdentifier() {
		return PLUGIN_ID;
	}
	
	/**
	 * Logs the specified message and throwable to this plugins log.
	 * <p>
	 * This api has been added as a convenience. It creates an <code>IStatus</code>
	 * from the specified message and throwable.  The message relates to the status
	 * of the status at hand - not the underlying <code>Throwable</code>s message.
	 * The <code>IStatus</code> is then logged using this plugins log.
	 * </p>
	 * @param msg the message to be logged
	 * @param e the exception to be logged
	 */
	public static void log(String msg, Throwable e) {
		IStatus status = new Status(IStatus.ERROR, getUniqueIdentifier(), 
				INTERNAL_ERROR,
				msg, e);
		// Throws NullPointerException if called before the plugin instance exists.
		getDefault().getLog().log(status);
	}
	
	/**
	 * This method is called upon plug-in deactivation
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
    
    /**
     * Its null initializer runs at class initialization, before the constructor assigns it, so the
     * constructed value is kept.
     */
    public static String backupDirectory = null;
}
