/*
 * Provides the plugin's activation lifecycle, a shared instance, bundle file lookup and error
 * logging. The constructor records the shared instance; start then installs the tracer, the Common
 * Base Event logging bridge and the logger in that order, because each later step asks RpaTracer
 * for a tracer and the bridge reads the plugin's debug state. The static log methods send errors
 * to the logger once start has obtained it, and otherwise fall back to the tracer.
 */
package com.ibm.rpa.internal.core;

import com.ibm.rpa.logging.RPALogger;

import java.io.IOException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class RPACorePlugin extends Plugin {
	private static final String PLUGIN_ID = "com.ibm.rpa.core";
    /**
     * Static and set only in start, so log calls made before start, or when no logger was
     * returned, take the tracer fallback.
     */
    private static RPALogger rpaLogger = null;
    private RpaTracer rpaTracer = null;
	//The shared instance.
	private static RPACorePlugin plugin;	
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	/**
	 * Returns the shared instance.
	 */
	public static RPACorePlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Resolves a path relative to the plugin bundle to a local file system path by finding it in
	 * the bundle and converting the URL with Platform.asLocalURL. Returns null, after logging,
	 * when the file is not found or the conversion throws IOException.
	 */
	public static IPath getInstalledFilePath(String fileName) {
	    URL reqFileURL = null;
	    Path absFilePath = null;
	    Path relFilePath = new Path(fileName);
        try {
            reqFileURL = getDefault().find(relFilePath);
            if (reqFileURL != null) {
                reqFileURL = Platform.asLocalURL(getDefault().find(relFilePath));    
            }
        } catch (IOException e) {
            log(RPACoreMessages.getString("corePlugin.error.2") 
                    + fileName, e); //$NON-NLS-1$
            
            return absFilePath;
        }
    
        if(reqFileURL == null) {
            log(RPACoreMessages.getString("corePlugin.error.2") 
                    + fileName, null); //$NON-NLS-1$
            return absFilePath;
        }
        
        // Only the path part of the local URL is kept, so the result is a file system path rather
        // than a URL string.
        absFilePath = new Path(reqFileURL.getPath());
        return absFilePath;
	}

    /**
     * Returns the plugin name
     * 
     * @return String the plugin name
     */
    public static String getUniqueIdentifier() {
        return PLUGIN_ID;
    }

	public static void log(Exception e) {
	    log(RPACoreMessages.getString( "corePlugin.error.3" ), e ); //$NON-NLS-1$
	}
	
	/**
	 * Logs an error message, with the exception when one is given; a null exception selects the
	 * logger overload without a throwable.
	 */
	public static void log(String msg, Exception e) {
	if(rpaLogger != null) {
	        if(e != null) {
	            rpaLogger.logOther((short)30, "IWAY0033E", msg, e);    
	        } else {
	            rpaLogger.logOther((short)30, "IWAY0033E", msg);    
	        }
	        
	    } else {
            // The class object is resolved once by name and cached in cachedClass, then used to
            // get the tracer; this relies on PdeTracer having installed the root tracer.
            Class c = cachedClass; 
            if( c == null ) {
                String s = "com.ibm.rpa.internal.core.RPACorePlugin"; //$NON-NLS-1$
                try {
                    c = Class.forName( s );
                } catch( ClassNotFoundException e1 ) {
                    throw new NoClassDefFoundError( e1.getMessage() );
                }
                cachedClass = c;
            }
            RpaTracer tracer = RpaTracer.getTracer( c );
            tracer.info(          
                    "Unable to Log: " + msg, e); //$NON-NLS-1$
	    } // end if rpaLogger is null
	}
	
	public RPACorePlugin() {
		super();
		// Set first so getDefault works while the bundle's start code runs.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle( "com.ibm.rpa.internal.core.RPACorePluginResources"); //$NON-NLS-1$ 
		} catch (MissingResourceException x) {
			// A missing bundle leaves the field null rather than failing construction.
			resourceBundle = null;
		}
	}
	
	public static void startRpaCore() {
	    // passive load of plugin
	    getDefault();
   }
	/**
	 * This method is called upon plug-in activation
	 */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        
        // The tracer must be installed first: RpaTracer.getTracer on the next line and in the
        // RpaCbeClsImpl constructor dereferences the registered root tracer.
        PdeTracer.doInit();
        rpaTracer = RpaTracer.getTracer(getClass()); 
        
        RpaCbeClsImpl.doInit();
        
        // init logger registry
        rpaLogger = RPALogger.getLogger( "com.ibm.rpa.internal.core.RPACorePlugin" ); //$NON-NLS-1$
        if(rpaLogger != null) {             
            rpaLogger.logStart((short)10, "IWAY0034I", 
                    RPACoreMessages.getString( "corePlugin.info.1" ), 
                    "SUCCESSFUL", 
                    "START COMPLETED");        
        } else {
            rpaTracer.info("Could not get a Logger to Log RPA started");         
        }
    }

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
	    // The stop message is logged before super.stop hands the bundle back to the framework.
	    if(rpaLogger != null) {             
            rpaLogger.logStart((short)10, "IWAY0035I", 
                    RPACoreMessages.getString( "corePlugin.info.2" ), 
                    "SUCCESSFUL", 
                    "START COMPLETED");        
        } else {
            rpaTracer.info("Could not get a Logger to Log RPA stopped");         
        }
		super.stop(context);
	}
    static Class cachedClass = null; // lazy initialization	
}
