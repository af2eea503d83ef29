package com.ibm.rational.test.lt.recorder.http.common.ui.internal.utils;

import com.ibm.rational.test.lt.recorder.http.common.ui.internal.decorators.AddOnUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Firefox Instance util.
 */
public class FirefoxInstanceUtil {
	private static final String currentOS = Platform.getOS();
	private String profileName; // the profile name
	private String profilePath; // the profile Full path

	private Map<String, String> globalPrefs; // the list of settings

	private boolean isATemp;

	/**
	 *  Construct (and load) the object for interacting with the Firefox
	 *  configuration
	 * 
	 * @param whichProfile the profile name
	 * @param selectedProfile the profile full path
	 */
	public FirefoxInstanceUtil(String whichProfile, String selectedProfile) {
	    // Preferences are read once here. Later writes to prefs.js do not reach the getters until
	    // a new instance is built.
	    this.profileName = whichProfile;
	    this.profilePath = selectedProfile;
	    isATemp = false;
	    this.globalPrefs = new HashMap<String,String>();
	    loadPrefs();
	}

	/**
	 * Tells if we have created the temporary profile or not
	 * 
	 * @return true for a temporary profile
	 */
	public boolean isATemp() {
    	return isATemp;
	}
	
	public void setIsATemp( boolean isATemp) {
    	this.isATemp = isATemp;
	}

	/**
	 * @return the profile Name
	 */
	public String getProfileName() {
    	return profileName;
	}
	
	/**
	 * @return the profile Full Path
	 */
	public String getProfilePath() {
    	return this.profilePath;
	}

	/**
	 * Get the version of the installed plugin from the installation file
	 * @return the version, "0.0.0" if it cannot be read, or null when the plugin is not found
	 */
	public String getInstalledRPTPluginVersion() {
		// The profile copy is read before the program-directory copy. "0.0.0" means install.rdf is
		// readable but parsing failed or no em:version text was found.
		File pluginDir = getRPTPluginDirectory() ;
		if( pluginDir == null ) {
			return null ;
		}
	    File	rdf = new File( pluginDir, "install.rdf");
	    if( ! rdf.canRead() ) {
	    	return null ;
	    }
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			// no external entities are resolved while parsing
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource source = new InputSource(new FileInputStream(rdf));
			Document document = builder.parse(source);
			XPathFactory xpFactory = XPathFactory.newInstance();
			XPath xpath = xpFactory.newXPath();
			// The "em" and "RDF" prefixes in the XPath must map to these URIs for namespaced
			// elements to match. Any other prefix maps to the empty namespace. Reverse lookups
			// throw because only prefix-to-URI lookup is supported.
			xpath.setNamespaceContext(new NamespaceContext() {
				@SuppressWarnings("unchecked")
				public Iterator getPrefixes(String namespaceURI) {
					throw new UnsupportedOperationException();
				}

				public String getPrefix(String namespaceURI) {
					throw new UnsupportedOperationException();
				}

				public String getNamespaceURI(String prefix) {
					if (RDF_PREFIX.equals(prefix))
						return RDF_URI;
					if (EM_PREFIX.equals(prefix))
						return EM_URI;
					return "";
				}
			});
			// Only the first em:version text node in document order is returned.
			XPathExpression expr = xpath.compile("//em:version/text()");
			Object result = expr.evaluate(document, XPathConstants.NODE);
			if (result != null && result instanceof Node) {
				Node node = (Node) result;
				return node.getNodeValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0.0.0";
		}

	private File getRPTPluginDirectory() {
		// The program directory is checked only when the profile copy is absent.
		File dir = new File( getRPTUserPluginPath() ) ;
		if( !dir.exists() ) {
			dir = new File( getRPTProgramPluginPath() ) ;
		}
		if( !dir.exists() ) {
			return null ;
		}
		return dir ;
	}

	private static final String RDF_PREFIX = "RDF";
	private static final String RDF_URI = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

	private static final String EM_PREFIX = "em";
	private static final String EM_URI = "http://www.mozilla.org/2004/em-rdf#";
	
	
	
	
	/**
	 * Funtion to create a folder based on a file name, so that we can
	 * put the file in the folder
	 * @param entryName - name of the file
	 * @param BaseFolder - a base folder (the top folder of the directory
	 *                     where the new subFolder should be)
	 * @throws IOException
	 */
	private void createParentFolderIfNeeded(String entryName, File BaseFolder) throws IOException {
	    final File file = new File(BaseFolder, entryName);
	    final String parentName = file.getParent();

	    if (parentName != null) {
	        final File parentFile = new File(parentName);
	        if (!parentFile.exists()) {
	            if (!parentFile.mkdirs()) {
	                throw new IOException("can't create folder <" +parentName+">");
	            }
	        } else if (!parentFile.isDirectory()) {
	        	// a file with the same name as the folder exists
	            throw new IOException("can't create folder <" +parentName+">");
	        }
	    }
	}

	
	/**
	 * Unzip on the folder given as parameter
	 * @param zipFileName
	 * @param BaseFolder
	 * @throws IOException
	 */
	private void unzip(String zipFileName, File BaseFolder) throws IOException {
		final FileInputStream fis = new FileInputStream(zipFileName);
		final ZipInputStream zipInputStream = new ZipInputStream(fis);
		try {

		ZipEntry entry;
		while ((entry = zipInputStream.getNextEntry()) != null) {
			// Parent folders are created before each entry because an archive may list a file
			// before its directory, or have no directory entry at all.
			createParentFolderIfNeeded(entry.getName(), BaseFolder);
			final File file = new File(BaseFolder, entry.getName());

			if (entry.isDirectory()) {
				if (!file.exists() && !file.mkdir()) {
					throw new IOException("can't create folder <" + entry.getName()+">");
				}
			} else {
		        // File entries are copied in 2048-byte chunks, and an existing file of the same
		        // name is overwritten.
		        final byte[] buffer = new byte[2048];
		        final FileOutputStream fos = new FileOutputStream(file);
		        final BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
		        try {
		        int size;
		        while ((size = zipInputStream.read(buffer, 0, buffer.length)) != -1) {
		          bos.write(buffer, 0, size);
		        }
		        bos.flush();
		        } finally {
		        bos.close();
		        }
			}
		}
		} finally {
		zipInputStream.close();
		fis.close();
		}
	}
	
	
	/**
	 * The extension folder has this name in both the profile and the program extensions
	 * directories.
	 */
	static final String RPT_EXTENSION_UID = "{0117C182-E92B-11DD-A85D-4A9356D89593}";
	static final String EXTENSION_DIR = "extensions";

	
	/**
	 * uninstall the addon
	 */
	public void uninstallRPTPlugin() {
		// Only the profile copy is removed. A copy in the program directory stays, so
		// isRPTPluginInstalled can still return true.
		File profDir = new File(this.profilePath);
		if( profDir.isDirectory() ) {
			File ext = new File(profDir, EXTENSION_DIR);
			if( ext.isDirectory() ) {
				File pluginDir = new File( ext, RPT_EXTENSION_UID);
				if( pluginDir.isDirectory() ) {
					FirefoxUtil.delTree( pluginDir );
				}
			}
		}
	}

	/**
	 * install the addon
	 * @return true
	 * @throws IOException
	 */
	public boolean installRPTPlugin() throws IOException {		
		// The result is always true. If the profile directory is missing or a folder cannot be
		// made, nothing is unpacked.
		File profDir = new File(this.profilePath);
		if (profDir.isDirectory()) {
			// Define the extension directory
			File ext = new File(profDir, EXTENSION_DIR);
			if (!ext.isDirectory()) {
				ext.mkdir();
			}
			if (ext.isDirectory()) {
				File pluginDir = new File( ext, RPT_EXTENSION_UID);
				if( ! pluginDir.isDirectory() ) {
					pluginDir.mkdir() ;
				}
				if( pluginDir.isDirectory() ) {
					String xpi = AddOnUtils.getBrowserAddonFilePath( "rpt.xpi") ;
					// Files from the archive overwrite existing ones. Files not in the archive are
					// left in the plugin folder.
					unzip( xpi, pluginDir ) ;
				} 
			}
		}
		return true;
	}

	/**
	 * Tells if the Plugin is installed in the profile or in the program directory
	 * @return true if installed
	 */
	public boolean isRPTPluginInstalled() {
		// Installed means present in either the profile or the program extensions directory.
		if (! new File(getRPTUserPluginPath()).exists() && !new File(getRPTProgramPluginPath()).exists() ) {
			return false;
		}
		return true;
	}

	private String getRPTUserPluginPath() {
		String retr = profilePath + File.separator + EXTENSION_DIR + File.separator + RPT_EXTENSION_UID;
		return retr;
	}

	// the location of the RPT plugin in the program directory
	private String getRPTProgramPluginPath() {
		String retr = getApplicationDir() + File.separator + EXTENSION_DIR + File.separator + RPT_EXTENSION_UID;
		return retr;
	}

	private String getApplicationDir() {
		String path = FirefoxUtil.getApplicationPath();
		// This keeps everything before the last separator, so "/usr/lib/firefox/firefox" gives
		// "/usr/lib/firefox". A path without a separator gives "", which makes the program plugin
		// path relative.
		int idx = path.lastIndexOf(File.separator);
		if (idx != -1) {
			return path.substring(0, idx);
		} else {
			return "";
		}
	}

	
	
	/**
	 * Tells if we ca modify the profile or not.
	 * 
	 * The profile cannot be modified if an instance of the browser that is using
	 * this Profile is still open.
	 * This method return true, when it is impossible to modify some configuration Values.
	 * 
	 * @return true if the configuration cannot be modified
	 */
	public boolean browserInUse() {

		/* Initializing lockName - this holds the name of the lock file */
		String lockName = null;
		// Any entry whose name starts with the lock name counts. A longer name that begins with it
		// therefore also reports the browser in use.
		if ("win32".equalsIgnoreCase(currentOS)) {
			lockName = "parent.lock";
		} else {
			lockName = "lock";
		}
		File
		    baseDir = new File(profilePath);		
		// A missing profile directory counts as not in use.
		if (baseDir.exists()) { 
			for (String file : baseDir.list()) {
			    if (file.startsWith( lockName )) {
			        return true;
			    }
			} 
			return false;
		} else {
			return false;
		}
	}
	
    /**
     * Store the user's pref / user settings files in the profile.
     *
     * @throws IOException 
     */
    public void backupPrefs() throws IOException {
    	// prefs.js is created empty if absent, so there is always a BackedUpPrefs.js for
    	// restorePrefs to copy back.
    	String prefJs = profilePath + File.separator + "prefs.js";
    	String backedUpPrefJs = profilePath + File.separator + "BackedUpPrefs.js";
    	File prefJsFile = new File(prefJs);
    	if (!prefJsFile.exists()) {
    		prefJsFile.createNewFile();
    	}
    	FirefoxUtil.copyFile(prefJs, backedUpPrefJs);
    	
    	String userJs = profilePath + File.separator + "user.js";
    	String backedUpUserJs = profilePath + File.separator + "BackedUpUser.js";
    	File userJsFile = new File(userJs);
    	// user.js is moved aside because the browser applies user.js over prefs.js at startup.
    	if (userJsFile.exists()) {
    		FirefoxUtil.copyFile(userJs, backedUpUserJs);
    		userJsFile.delete();
    	} else {
    		// Without a user.js, a stale BackedUpUser.js is removed so restorePrefs does not bring
    		// back an old file.
    		File f = new File(backedUpUserJs);
    		if (f.exists()) {
    			f.delete();
    		}
    	}
    }
    

    /**
     * Restore the pref / user settings files stored by backupPrefs().
     * @throws IOException
     */
    public void restorePrefs() throws IOException {
    	// This must follow backupPrefs, which creates BackedUpPrefs.js.
    	String bckPrefJs = profilePath + File.separator + "BackedUpPrefs.js";
    	String prefJs = profilePath + File.separator + "prefs.js";
    	FirefoxUtil.copyFile(bckPrefJs, prefJs);
    	
    	String userJs = profilePath + File.separator + "user.js";
    	String backedUpUserJs = profilePath + File.separator + "BackedUpUser.js";
    	File backedUpUserJsFile = new File(backedUpUserJs);
    	// A missing BackedUpUser.js means there was no user.js at backup time, so any current
    	// user.js is deleted.
    	if ( backedUpUserJsFile.exists()) {
    		FirefoxUtil.copyFile(backedUpUserJs, userJs);
    	} else {
    		File f = new File(userJs);
    		if (f.exists()) {
    			f.delete();
    		}
    	}
    }
    
    /**
     * Disable the autoupdate 
     * @throws IOException
     */
    public void disableAutoUpdate() throws IOException {
    	// The lines are appended to prefs.js rather than rewriting it, so the file grows with each
    	// call.
    	PrintWriter prefsWriter = new PrintWriter(new FileWriter(new File(profilePath + File.separator + "prefs.js"), true));

        // disable the auto updates
    	prefsWriter.println("user_pref(\"app.update.enabled\",false);");
    	prefsWriter.println("user_pref(\"browser.search.update\",false);");
    	prefsWriter.println("user_pref(\"extensions.update.enabled\",false);");
    	prefsWriter.println("user_pref(\"extensions.update.notifyUser\",false);");

    	prefsWriter.close();
    }

    /**
     * Generate the proxy settings for the HTTP prots
     * @param port the port number to proxy
     * @throws IOException
     */
    public void generateHttpProxySettings(int port) throws IOException {
    	// HTTP, SSL and SOCKS all point at localhost on the same port with network.proxy.type 1,
    	// and no host is excluded.
    	PrintWriter prefsWriter = new PrintWriter(new FileWriter(new File(profilePath + File.separator + "prefs.js"), true));
    	prefsWriter.println("user_pref(\"network.proxy.no_proxies_on\", \"\");");
    	prefsWriter.println("user_pref(\"network.proxy.share_proxy_settings\", true);");
    	prefsWriter.println("user_pref(\"network.proxy.type\", 1);");

    	prefsWriter.println("user_pref(\"network.proxy.http\",\"localhost\");");
    	prefsWriter.println("user_pref(\"network.proxy.http_port\"," + port + ");");
    	prefsWriter.println("user_pref(\"network.proxy.ssl\",\"localhost\");");
    	prefsWriter.println("user_pref(\"network.proxy.ssl_port\"," + port + ");");

    	prefsWriter.println("user_pref(\"network.proxy.socks_version\",5);");

    	prefsWriter.println("user_pref(\"network.proxy.socks\",\"localhost\");");
    	prefsWriter.println("user_pref(\"network.proxy.socks_port\"," + port + ");");
    	prefsWriter.close();
    }

    /**
     * Generate the proxy settings, except for the HTTP protcols
     * @param port the port number to proxy
     * @throws IOException
     */
	public void generateSocksProxySettings(int port) throws IOException {
    	// The HTTP and SSL hosts are cleared and their ports set to 0, so only the SOCKS entry
    	// points at localhost.
    	PrintWriter prefsWriter = new PrintWriter(new FileWriter(new File(profilePath + File.separator + "prefs.js"), true));
      	prefsWriter.println("user_pref(\"network.proxy.no_proxies_on\", \"\");");
     	prefsWriter.println("user_pref(\"network.proxy.share_proxy_settings\", false);");
    	prefsWriter.println("user_pref(\"network.proxy.type\", 1);");
    	
    	prefsWriter.println("user_pref(\"network.proxy.http\", \"\");");
    	prefsWriter.println("user_pref(\"network.proxy.http_port\",0);");
    	prefsWriter.println("user_pref(\"network.proxy.ssl\", \"\");");
    	prefsWriter.println("user_pref(\"network.proxy.ssl_port\",0);");
    	prefsWriter.println("user_pref(\"network.proxy.socks_version\",5);");
    	prefsWriter.println("user_pref(\"network.proxy.socks\",\"localhost\");" );
    	prefsWriter.println("user_pref(\"network.proxy.socks_port\"," + port + ");");
    	prefsWriter.close();
    }
	
    private boolean existsFile(String s) {
    	File f = new File(s);
    	return f.exists();
    }
        
    /**
     * Read the file of information of the preferences
     */
    private void loadPrefs() {
		// read the preferences file in order to verify if this configuration was made before
		String gprefs = profilePath + File.separator + "prefs.js";
		String uPrefs = profilePath + File.separator + "user.js";
		try {
			// user.js is read after prefs.js, so its values replace prefs.js values for the same
			// key.
			if (existsFile(gprefs)) loadPrefs(new FileReader(gprefs));
			if (existsFile(uPrefs)) loadPrefs(new FileReader(uPrefs));
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
    }
    
    /**
     * Read the user_pref entries of the given file into the settings
     * @param f the preferences file
     */
    private void loadPrefs(FileReader f) {
		
		// the regular expression to get the values for the configuration
		String s = "user_pref\\s*\\(\\s*\\\"([^\\\"]+)\\\"\\s*,\\s*([^\\)]+)\\s*\\)\\s*;";
		// Group 1 is the quoted key and group 2 the raw value up to the first ')'. For example,
		// user_pref("network.proxy.http_port", 8080); gives key network.proxy.http_port and value
		// 8080. Matching is per line, so an entry split over lines, or a value containing ')', is
		// skipped.
		Pattern pattern = Pattern.compile(s, Pattern.DOTALL);
		
		try {
			BufferedReader r = new BufferedReader(f);
			String line = r.readLine();
			while (line != null) {
			    final Matcher matcher = pattern.matcher(line);
			    if (matcher.matches() && matcher.groupCount() == 2) {
			    	String key = matcher.group(1);
			    	String value = matcher.group(2);
			    	value = value.trim();
			    	// A quoted value such as "localhost" is stored without its quotes.
			    	if (value.startsWith("\"") && value.endsWith("\"")) {
			    		value = value.substring(1, value.length() - 1);
			    	}
			    	// For a duplicate key, the last line read wins.
			    	globalPrefs.put(key, value);
			    }
				line = r.readLine();
			}
			r.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
    }
    
	public int getProxyEnabledType() {
		String x = globalPrefs.get("network.proxy.type");
		// Only 1, 2, 4 and 5 are reported. A missing key or any other number gives 0, which
		// getProxyEnabled treats as disabled.
		if (x != null && Integer.parseInt(x) == 1) {
			return 1;
		} else if (x != null && Integer.parseInt(x) == 2) {
			return 2;
		} else if (x != null && Integer.parseInt(x) == 4) {
			return 4;	
		} else if (x != null && Integer.parseInt(x) == 5) {
			return 5;	
		}
		return 0;
	}
	
    public boolean getProxyEnabled() {
    	if (getProxyEnabledType() != 0) {
    		return true;
    	} 
    	return false;
    }

    /**
     * The in-place getters return null or 0 when the proxy type is 0, even if host and port
     * entries exist.
     */
    public String getInPlaceHttpProxyHost() {
		if (!getProxyEnabled()) return null;
		String x = globalPrefs.get("network.proxy.http");
		return x;
	}

    public int getInPlaceHttpProxyPort() {
		if (!getProxyEnabled()) return 0;
		String x = globalPrefs.get("network.proxy.http_port");
		if (x != null) return Integer.parseInt(x);
		return 0;
	}
    
    public String getInPlaceHttpsProxyHost() {
		if (!getProxyEnabled()) return null;
		String x = globalPrefs.get("network.proxy.ssl");
		return x;
	}

    public int getInPlaceHttpsProxyPort() {
		if (!getProxyEnabled()) return 0;
		String x = globalPrefs.get("network.proxy.ssl_port");
		if (x != null) return Integer.parseInt(x);
		return 0;
	}
    
    public String getInPlaceSocksProxyHost() {
		if (!getProxyEnabled()) return null;
		String x = globalPrefs.get("network.proxy.socks");
		return x;
	}

    public int getInPlaceSocksProxyPort() {
		if (!getProxyEnabled()) return 0;
		String x = globalPrefs.get("network.proxy.socks_port");
		if (x != null) return Integer.parseInt(x);
		return 0;
	}
    
	public boolean acceptSSLv3() {
		// A missing security.enable_ssl3 counts as enabled. Any value other than "true", in any
		// case, counts as disabled.
		boolean isSSLv3Enabled = true;
		String x = globalPrefs.get("security.enable_ssl3");
		if (x != null) { 
			isSSLv3Enabled = Boolean.parseBoolean(x);
		}
		return isSSLv3Enabled ; 
	}
	
	public boolean acceptTLSv1() {
		// The same rule applies to security.enable_tls: missing means enabled.
		boolean isTLSv1Enabled = true;
		String y = globalPrefs.get("security.enable_tls");
		if (y != null) {
			isTLSv1Enabled = Boolean.parseBoolean(y);
		}
		return isTLSv1Enabled;
	}
	
	public String getAutoConfigURL() {
		if (!getProxyEnabled()) return null; 
		String x = globalPrefs.get("network.proxy.autoconfig_url");
		return x;
	}
}
