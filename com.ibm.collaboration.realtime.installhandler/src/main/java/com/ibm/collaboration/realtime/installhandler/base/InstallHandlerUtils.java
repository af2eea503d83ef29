package com.ibm.collaboration.realtime.installhandler.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.update.core.IFeature;

/**
 * This is a place to put generic utils for InstallHandler plugin, like resource getting, etc.
 *
 */
public class InstallHandlerUtils 
{
	private final static String INSTALL_PROPERTIES = "rcpinstall.properties";
	private final static String LAUNCHER_PROPERTIES = "rcplauncher.properties";
	/**
	 * Read once at class load. The OS checks below match a lowercased prefix, e.g. windows xp
	 * starts with win and mac os x with mac.
	 */
	private final static String osName = System.getProperty("os.name").toLowerCase();

 	// Class and package names
    private static final String CLASS_NAME  = getClassRef().getName();
	/**
	 * Must stay above LOGGER, which is built from it; static fields initialise in textual order.
	 */
	private static final String PKG_NAME    = getClassRef().getPackage().getName();
    
	// Logger
	private static Logger LOGGER = Logger.getLogger(PKG_NAME);
	
	// Static references to meta files and directories
	private static File rcpDir = null;
	/**
	 * Each path below is computed on first request and reused for the life of the class, so later
	 * changes to platform locations are not seen.
	 */
	private static File sharedDir = null;
	private static File installPropsFile = null;
	private static File installPropsTemplate = null;
	private static File launcherPropsFile = null;
	private static File configuration = null;
	private static File workspace = null;
	private static File logDir = null;
	private static File rcpBasePluginDir = null;
	private static File rcpDeployDir = null;
	private static File rcpPluginsDir = null;
	private static File sharedPluginsDir = null;
	private static File sharedFeaturesDir = null;
	
   /**
	 * get a input stream for the resource in an feature with a  relative path.
	 * @param feature the Feature class
	 * @param resource the relative path of the resource
	 * @return input stream of the resource
	 */
	public static InputStream getFeatureResource(IFeature feature, String resource) {
		if(LOGGER.isLoggable(Level.FINEST)) 
		{
			LOGGER.entering(CLASS_NAME, "getFeatureResource", resource );
		}
		
		InputStream inputStream = null;

		try
		{			
			// A feature packed as a jar is read from its entries; otherwise the resource is
			// resolved against the feature directory URL.
			if(getFeatureURL(feature).toExternalForm().endsWith(".jar"))
			{
				JarFile jarFile = new JarFile(new File(getFeatureURL(feature).getFile()));
				try
				{
					ZipEntry entry = jarFile.getEntry(resource);
					if(entry == null)
					{
						// A missing resource gives null, as does an I/O failure, which is only logged.
						return null;
					}
					// The entry is read into memory, since closing the jar below closes its streams.
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					FileUtils.copyFile(jarFile.getInputStream(entry), bytes);
					inputStream = new ByteArrayInputStream(bytes.toByteArray());
				}
				finally
				{
					jarFile.close();
				}
			}
			else
			{
				// Relative resolution stays inside the feature directory only when its URL ends in
				// a slash; File.toURL adds one for an existing directory.
				URL url = new URL(getFeatureURL(feature), resource);
				File file = new File(url.getFile());
				if (!file.exists())
					return null;
				inputStream  = url.openStream();
			}
		}
		catch (IOException e)
		{
			if(LOGGER.isLoggable(Level.SEVERE)) 
			{
				LOGGER.log(Level.SEVERE, "InstallHandlerUtils_ErrorLoadingFeatureResource", e ); 
			}
		}
		if(LOGGER.isLoggable(Level.FINEST)) 
		{
			LOGGER.exiting(CLASS_NAME, "getFeatureResource", resource);
		}
		return inputStream;
	}
	
	/**
	 * get the URL for an feature
	 * @param feature the feature to get from
	 * @return the URL 
	 */
	public static URL getFeatureURL(IFeature feature) 
	{
		// A feature without its own URL is looked for under the site's features folder, first as a
		// directory, then as a jar, e.g. a.b_1.0.0 then a.b_1.0.0.jar.
		if (feature.getURL() == null) {
			try {
				URL siteURL = feature.getSite().getURL();
				// The site URL needs a trailing slash, or features replaces its last segment.
				URL featuresURL = new URL(siteURL, "features");
				String featureFullName = feature.getVersionedIdentifier().getIdentifier() + "_" +
					feature.getVersionedIdentifier().getVersion().toString();
				File featureFile = new File(featuresURL.getFile(), featureFullName);
				if (featureFile.exists()) {
					return featureFile.toURL(); 
				}
				featureFile = new File(featuresURL.getFile(), featureFullName + ".jar");
				if (featureFile.exists()) {
					return featureFile.toURL();
				}
			} catch (MalformedURLException e) {
			    LOGGER.severe(e.getMessage());
			}
		}
		// When neither form exists, this is the feature's own URL, which may still be null.
		return feature.getURL();
	}

	/**
	 * Get the rcp directory
	 * @return the rcp directory file
	 */
	public static final File getRcpDir() {
		if (rcpDir == null) {
			rcpDir = new File(getInstallPath(), "rcp");
		}
		return rcpDir;
	}
	
	/**
	 * Get the shared directory
	 * @return the shared directory file
	 */
	public static final File getSharedDir() {
		if (sharedDir == null) {
			sharedDir = new File(getInstallPath(), "shared");
		}
		return sharedDir;
	}

	/**
	 * Get the install properties file
	 * @return the install properties file
	 */
	public static final File getRCPInstallPropsFile() {
		if (installPropsFile == null) {
			// Installation properties live in the configuration directory.
			installPropsFile = new File(getPlatformConfiguration(), INSTALL_PROPERTIES);
		}
		return installPropsFile;
	}

	public static final File getRCPInstallPropsTemplateFile() {
		if (installPropsTemplate == null) {
			// If no base plugin directory is found, the null parent makes this the relative path
			// rcpinstall.properties.
			installPropsTemplate = new File( getRcpBasePluginDir(), "rcpinstall.properties" );
		}
		return installPropsTemplate;
	}
	
	/**
	 * Get the rcpLauncher properties file
	 * @return the rcpLauncher properties file
	 */
	public static final File getRcpLauncherPropsFile() {
		if (launcherPropsFile == null) {
			launcherPropsFile = new File(getRcpDir(), LAUNCHER_PROPERTIES);
		}
		return launcherPropsFile;
	}
	
	/**
	 * Get the rcpLauncher properties
	 * @return the rcpLauncher properties
	 */
	public static Properties getRcpLauncherProps() throws IOException {
		
		// Read my properties
		Properties rcpLauncherProps = new Properties();
		
		File rcpLauncherPropsFile = InstallHandlerUtils.getRcpLauncherPropsFile();
		
		// A missing file throws FileNotFoundException to the caller.
		FileInputStream in = new FileInputStream(rcpLauncherPropsFile);
		try {
			rcpLauncherProps.load(in);
		} finally {
			in.close();
		}
		
		return rcpLauncherProps;
	}
	/**
	 * Get the platform configuration directory
	 * @return the platform configuration directory
	 */
	private static File getPlatformConfiguration() {
		if (configuration == null) {
			configuration = new File(getPlatformWorkspace(), ".config");
		}
		return configuration;
	}
	
	/**
	 * Get the platform workspace directory
	 * @return the platform workspace directory
	 */
	private static File getPlatformWorkspace() {
		if (workspace == null) {
			// Needs an instance location to be set; the path is taken from the URL as it stands.
			String workspaceStr = Platform.getInstanceLocation().getURL().getPath();
			workspace = new File(workspaceStr);
		}
		return workspace;
	}
	
	/**
	 * Get the platform log directory
	 * @return the platform log directory
	 */
	public static File getPlatformLogDir() {
		if (logDir == null) {
			logDir = new File(getPlatformWorkspace(),"logs");
		}
		return logDir;
	}
	
	/*****************************************************************************************************************
	 **
	 **
	 **	The InstallPath is the directory outside of the eclipse folder
	 **
	 **
	 *****************************************************************************************************************/

	/**
	 * Get the installation directory for the product
	 * @return the installation directory for the product
	 */
	public static String getInstallPath() {
		Location installLocation = Platform.getInstallLocation();
		URL url = installLocation.getURL();
		String installPath = url.getFile();
		// Cuts at the last eclipse/ segment, e.g. /opt/prod/eclipse/ becomes /opt/prod/, which
		// File then shortens to /opt/prod. Without that segment the whole path is kept.
		int i = installPath.lastIndexOf("eclipse/"); 
		if (i > -1) {
			installPath = installPath.substring(0, i);
		}
		File installPathFile = new File(installPath);
		if (installPathFile != null) {
			installPath = installPathFile.toString();
		}
		return installPath;
	}

	/**
	 * Get the plugin directory for com.ibm.rcp.base
	 * @return the plugin directory for com.ibm.rcp.base
	 */
	public static File getRcpBasePluginDir() {
		if (rcpBasePluginDir == null) {
			// find directory under the plugins directory that starts with com.ibm.rcp.base_
			File rcpDir = getRcpDir();
			File rcpPluginsDir = new File(rcpDir.getAbsolutePath()+File.separator+"eclipse"+File.separator+"plugins");
			File[] plugins = rcpPluginsDir.listFiles();
			// The plugins directory must exist, since listFiles gives null otherwise. The first
			// match in listing order wins; when none matches, null is returned and the scan
			// repeats on the next call.
			for (int i = 0; i < plugins.length; i++) {
				File plugin = plugins[i];
				if (plugin.isDirectory() && plugin.getName().startsWith("com.ibm.rcp.base_")) {
					rcpBasePluginDir = plugin;
					break;
				}
			}
		}
		return rcpBasePluginDir;
	}

	/**
	 * Get the rcp plugins directory
	 * @return the rcp plugins directory
	 */
	public static File getRcpPluginsDir() {
		if (rcpPluginsDir == null) {
			File rcpDir = getRcpDir();
			rcpPluginsDir = new File(rcpDir.getAbsolutePath()+File.separator+"eclipse"+File.separator+"plugins");
		}
		return rcpPluginsDir;
	}
	
	/**
	 * Get the deploy directory for the product
	 * @return the deploy directory for the product
	 */
	public static File getRcpDeployDir() {
		if (rcpDeployDir == null) {
			File rcpDir = getRcpDir();
			rcpDeployDir = new File(rcpDir,"deploy");
		}
		return rcpDeployDir;
	}

	/**
	 * Get the eclipse shared plugins directory
	 * @return the eclipse shared plugins directory
	 */
	public static File getSharedPluginsDir() {
		if (sharedPluginsDir == null) {
			File sharedDir = getSharedDir();
			sharedPluginsDir = new File(sharedDir.getAbsolutePath()+File.separator+"eclipse"+File.separator+"plugins");
		}
		return sharedPluginsDir;
	}

	/**
	 * Get the eclipse shared features directory
	 * @return the eclipse shared features directory
	 */
	public static File getSharedFeaturesDir() {
		if (sharedFeaturesDir == null) {
			File sharedDir = getSharedDir();
			sharedFeaturesDir = new File(sharedDir.getAbsolutePath()+File.separator+"eclipse"+File.separator+"features");
		}
		return sharedFeaturesDir;
	}

	/**
	 * Return whether this is Windows system
	 * 
	 * @return true if it is Windows OS. Otherwise, false.
	 */
	public static boolean isWin32() {
		if (osName.indexOf("win") == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Return whether this is Linux system
	 * 
	 * @return true if it is Linux OS. Otherwise, false.
	 */
	public static boolean isLinux() {
		if (osName.indexOf("linux") == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Return whether this is Mac system
	 * 
	 * @return true if it is Mac OS. Otherwise, false.
	 */
	public static boolean isMac() {
		if (osName.indexOf("mac") == 0) {
			return true;
		}
		return false;
	}

	
	/**
	 * Function to generate a Class reference from a class name - for use in getClasRef()
	 * @param pClassName the class name for which we are generating the class reference
	 * @return Class reference object for the indicated class name
	 */
	private static Class getClassRef(String pClassName)
	{
		Class cls;
		try
		{
			cls = Class.forName(pClassName);
		}
		catch (java.lang.ClassNotFoundException err)
		{
			// Turning the checked exception into an error lets this run from a static field
			// initialiser.
			throw new java.lang.NoClassDefFoundError(err.getMessage());
		}
		
		return cls;
	}

	/**
	 * Returns a Class object for this class
	 * @return class reference object for this class
	 */
	private static Class getClassRef()
	{
		return getClassRef("com.ibm.collaboration.realtime.installhandler.base.InstallHandlerUtils");
	}
}
