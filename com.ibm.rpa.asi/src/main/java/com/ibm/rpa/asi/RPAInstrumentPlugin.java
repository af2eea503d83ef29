package com.ibm.rpa.asi;

import com.ibm.rpa.asi.util.FileSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Resolves install, workspace and bin paths into static fields when the plugin instance is
 * constructed. Other classes read these fields in their own static initializers, so they see the
 * values only if this constructor has already run.
 */
public class RPAInstrumentPlugin extends Plugin {

	// RPA install location, overridable by the com.ibm.rpa.asi.home system property.
	public static String RPA_HOME_DIRECTORY = ""; //$NON-NLS-1$
	
	// The backup directory of RPA's program directory.
	public static String RPA_APP_BACKUP_DIRECTORY = ""; //$NON-NLS-1$
	
	public static String REMOTE_HOSTS_FILE = ""; //$NON-NLS-1$
	
	// The location of the rpa client 
	public static String RCP_HOME = "";   //$NON-NLS-1$
	
	// The location of the workspace
	public static String WORKSPACE_LOCATION = "";  //$NON-NLS-1$
	
	// The location of the common tivoli bin directory
	public static String tivoliBinDirectory;
	
	// The shared instance
	private static RPAInstrumentPlugin plugin;
	
	//The plug-in ID
	private static final String PLUGIN_ID = "com.ibm.rpa.asi"; //$NON-NLS-1$	

	/**
	 * Code attached to every error status written by log().
	 */
	public static final int INTERNAL_ERROR = 120;

	/**
	 * Texts the user entered in the option panels, kept across sessions in the plug-in state
	 * location; loaded on first use.
	 */
	private Properties _persistentTexts;
	
	public static RPAInstrumentPlugin getDefault(){
		return plugin;
	}
	
	/**
	 * Returns the unique identifier for this plug-in.
	 * 
	 * @return
	 *            the unique identifier for this plug-in
	 */
	public static String getUniqueIdentifier() {
		return PLUGIN_ID;
	}

	/**
	 * Logs <code>systemException</code> with the provided <code>message</code>
	 * as an error in the eclipse log
	 * 
	 * @param message -
	 *            messsage to be logged
	 * @param systemException -
	 *            the exception to be logged
	 * 
	 */
	public static void log(String message, Throwable systemException) {
		IStatus status = new Status(IStatus.ERROR, getUniqueIdentifier(), INTERNAL_ERROR,
		        message, systemException);
		// This depends on the constructor having set the shared instance; before that getDefault()
		// returns null.
		RPAInstrumentPlugin.getDefault().getLog().log(status);			
	}
	
	/**
	 * The constructor.
	 */
	public RPAInstrumentPlugin() {

		super();
		
		// The instance is published before path resolution, so getDefault() works even if the try
		// block below fails.
		plugin = this;
		
		try {
			URL rcpRoot = Platform.getInstallLocation().getURL();
			
			// The three-argument URI constructor uses scheme, scheme-specific part and fragment.
			// new File(URI) later needs a "file" scheme, or it throws and the catch skips the
			// remaining assignments.
			URI instrHome = new URI(rcpRoot.getProtocol(), rcpRoot.getPath()+"DCI/rpa_prod/tivoli_comp/app/instrument/6.103.0000/bin", null);
			
			// The default home is three levels above the process working directory.
			RPA_HOME_DIRECTORY = new File("../../..").getCanonicalPath() + File.separator;
			RCP_HOME = rcpRoot.getPath();
			
			
			String instrHomeDir = System.getProperty("com.ibm.rpa.asi.home");
			if(instrHomeDir != null && instrHomeDir.trim().length() > 0){
			    // The override path also gets a trailing separator appended.
			    RPA_HOME_DIRECTORY = new File(instrHomeDir).getCanonicalPath() + File.separator;
			}
			
			// These are built before the backslash rewrite below, so each one is rewritten
			// separately.
			REMOTE_HOSTS_FILE = RPA_HOME_DIRECTORY + "/config/hosts";
			RPA_APP_BACKUP_DIRECTORY = RPA_HOME_DIRECTORY + "backup";
	
			// Windows backslashes become forward slashes. For example, "C:\rpa\" becomes
			// "C:/rpa/".
			RPA_HOME_DIRECTORY = RPA_HOME_DIRECTORY.replaceAll("\\\\", "/");
			RCP_HOME = RCP_HOME.replaceAll("\\\\", "/");
			REMOTE_HOSTS_FILE = REMOTE_HOSTS_FILE.replaceAll("\\\\", "/");
			RPA_APP_BACKUP_DIRECTORY = RPA_APP_BACKUP_DIRECTORY.replaceAll("\\\\", "/");
	
			String workspace = Platform.getInstanceLocation().getURL().toString();
			if(workspace.startsWith("file:")){
				// This strips "file:", and the slash before a drive letter. For example,
				// "file:/C:/ws/" becomes "C:/ws/" and "file:/home/ws/" becomes "/home/ws/".
				workspace = workspace.substring(5, workspace.length());
				if(workspace.matches("/[A-Za-z]:.*")){
					workspace = workspace.substring(1);
				}
			}
			WORKSPACE_LOCATION = workspace;
			
			tivoliBinDirectory = new File(instrHome).getCanonicalPath() + File.separator;;
			
			String tivoliBinSystemProperty = System.getProperty("com.ibm.rpa.install.home");
			if(tivoliBinSystemProperty != null && tivoliBinSystemProperty.trim().length() > 0){
				tivoliBinDirectory = new File( tivoliBinSystemProperty ).getCanonicalPath() + File.separator;
			}
		} catch (Exception e) {
			// Any failure leaves the fields not yet assigned at their defaults: "" for most, and
			// null for tivoliBinDirectory.
			e.printStackTrace();
		}
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	
	/**
     * <p>This method returns the plugin installation root path, passed through
     * FileSystem.escapeWindowsString.
     * 
     * @return String  string of the path to the root of the installation, or null on failure
     */
	public static String getPluginRootPath(){
	        URL url;
			try {
				// FileLocator.toFileURL gives a file: URL for the bundle root, so getPath() is a
				// local file system path.
				url = FileLocator.toFileURL(plugin.getBundle().getEntry(""));
		        return FileSystem.escapeWindowsString( url.getPath(), false );
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This is reached only after an IOException.
			return null;
		}

	/**
	 * Returns the text last remembered under the given key.
	 * 
	 * @param key the key, for example "serverhome"
	 * @return the text, or "" if none was remembered
	 */
	public String getPersistentText(String key) {
		return getPersistentTexts().getProperty(key, ""); //$NON-NLS-1$
	}

	/**
	 * Remembers a text under a key and saves it.
	 * 
	 * @param keyValue the key and the text, as "key=text"
	 */
	public void addPersistentText(String keyValue) {
		int separator = keyValue.indexOf('=');
		getPersistentTexts().setProperty(keyValue.substring(0, separator), keyValue.substring(separator + 1));
		try (OutputStream out = new FileOutputStream(getPersistentTextFile())) {
			_persistentTexts.store(out, null);
		} catch (IOException e) {
			log(e.getMessage(), e);
		}
	}

	private Properties getPersistentTexts() {
		if (_persistentTexts == null) {
			_persistentTexts = new Properties();
			File file = getPersistentTextFile();
			if (file.isFile()) {
				try (InputStream in = new FileInputStream(file)) {
					_persistentTexts.load(in);
				} catch (IOException e) {
					log(e.getMessage(), e);
				}
			}
		}
		return _persistentTexts;
	}

	private File getPersistentTextFile() {
		return getStateLocation().append("persistent.properties").toFile(); //$NON-NLS-1$
	}
}
