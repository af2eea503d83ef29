/*
 * Adapts the no-argument lifecycle callbacks of Eclipse Update's BaseInstallHandler to abstract
 * hooks that take properties. Each callback loads handler.properties from the feature, adds tokens
 * such as install path, feature and plugin directories and RCP plugin paths, then calls the
 * matching hook. It also offers file helpers for subclasses: copying feature resources, replacing
 * a file through a temp file and backup, resolving tokens line by line, and merging new values
 * into an existing properties file. The logger, the RCP plugin and launcher property caches and
 * the log file writer are static, so every handler instance in the JVM shares them. Messages go to
 * java.util.logging at FINE, and also to a file when the launcher property verbose.handlers is
 * true.
 */
package com.ibm.collaboration.realtime.installhandler.base;

import com.ibm.collaboration.realtime.installhandler.base.strings.LogMessages;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URL;
import java.text.ParseException;
import java.util.Iterator;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.update.core.BaseInstallHandler;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IFeatureContentConsumer;
import org.eclipse.update.core.IPluginEntry;
import org.eclipse.update.core.VersionedIdentifier;

/**
 * Base class for the install handlers. Loads properties for this feature from
 * handler.properties and sets $feature.dir$ and $product.install.dir$ tokens
 * 
 */
public abstract class BaseRtcInstallHandler extends BaseInstallHandler {
	/**
	 * Resource name looked up inside the feature through InstallHandlerUtils.
	 */
	private static final String HANDLER_PROPERTIES = "handler.properties";

	public static final String PRODUCT_INSTALL_DIR = "product.install.dir";

	protected static Logger logger;

	/**
	 * Platform line separator, used when rewriting files, so output line endings follow the
	 * platform and not the input.
	 */
	protected static String lineSeparator;

	/**
	 * One log file writer shared by all handler instances, opened on first use.
	 */
	private static PrintWriter writer;

	/**
	 * Static caches filled on first use; a subclass can preset rcpLaunchProperties to avoid the
	 * lookup.
	 */
	protected static Properties rcpPluginProps;
	protected static Properties rcpLaunchProperties;

	static {
		// Named after the package, so all handlers in this package share one logger.
		logger = Logger.getLogger(BaseRtcInstallHandler.class.getPackage()
				.getName());
		lineSeparator = System.getProperty("line.separator");
	}

	// Methods to be overridden
	protected abstract void completeInstall(IFeatureContentConsumer consumer,
			Properties props);

	protected abstract void uninstallInitiated(Properties props);

	protected abstract void completeConfigure(Properties props);

	protected abstract void completeUnconfigure(Properties props);

	// Default - null implementations for these. Can be overridden.
	public void configureInitiated(Properties props) {
	}

	public void installInitiated(Properties props) {
	}

	/*
	 * Begin of Base/IInstall implementations. Each of these methods gets the
	 * handler.properties loaded into a Properties object, then calls the
	 * counterpart protected method above (the one with properties as an input). 
	 */
	public void installInitiated() {
		// feature is the field inherited from BaseInstallHandler.
		Properties props = getHandlerProperties(feature);
		installInitiated(props);
	}

	public void completeInstall(IFeatureContentConsumer consumer) {
		// Takes the feature from the consumer, not from the inherited field.
		Properties props = getHandlerProperties(consumer.getFeature());
		completeInstall(consumer, props);
	}

	public void uninstallInitiated() throws CoreException {
		Properties props = getHandlerProperties(feature);
		uninstallInitiated(props);
	}

	public void configureInitiated() {
		Properties props = getHandlerProperties(feature);
		configureInitiated(props);
	}

	public void completeConfigure() throws CoreException {
		Properties props = getHandlerProperties(feature);
		completeConfigure(props);
	}

	public void completeUnconfigure() throws CoreException {
		Properties props = getHandlerProperties(feature);
		completeUnconfigure(props);
	}

	/**
	 * Load the handler properties for the given feature. If they can't be
	 * loaded, the error is logged and the properties read so far are returned.
	 * 
	 * @return the handler properties
	 */
	protected Properties getHandlerProperties(IFeature feature) {
		// props is assigned before anything can throw, so the result is never null; after a
		// failure it holds whatever was read or added so far.
		Properties props = null;
		try {
			props = new Properties();
			InputStream in = InstallHandlerUtils.getFeatureResource(feature,
					HANDLER_PROPERTIES);
			if (in != null) {
				try {
					props.load(in);
				} finally {
					in.close();
				}
				// Tokens are set after loading, so they replace any same-named keys from the file.
				addTokens(feature, props);
				String msg = NLS.bind("Loaded {0} for feature {1}",
						new Object[] { HANDLER_PROPERTIES, getId(feature) });
				log(msg);
			} else {
				String msg = NLS.bind("Unable to {0} for feature {1}",
						new Object[] {HANDLER_PROPERTIES,getId(feature)});
				log(msg);
			}
		} catch (Throwable t) {
			if (logger.isLoggable(Level.INFO)) {
				logger.log(Level.INFO, "Exception loading "+HANDLER_PROPERTIES, t);
			}
			log("Exception loading "+HANDLER_PROPERTIES, t);
		}
		return props;
	}

	/**
	 * Adds tokens to the properties as necessary, e.g. ${product.install.dir}.
	 * 
	 * @param feature
	 * @param props
	 */
	private void addTokens(IFeature feature, Properties props) {
		props.setProperty(PRODUCT_INSTALL_DIR, InstallHandlerUtils.getInstallPath());
		// getFeatureDirectory gives a path ending in "/", which File drops, so getParent is the
		// directory holding the feature. Example: /opt/eclipse/features/f_1.0.0/ gives
		// feature.dir=/opt/eclipse/features.
		String featureDir = getFeatureDirectory(feature).getParent().toString();
		props.setProperty("feature.dir", featureDir);
		props.setProperty("feature.id", getId(feature));
		props.setProperty("feature.version", getVersion(feature));
		props.setProperty("plugin.dir", this.getPluginsDirectory(feature).toString());

		// plugin.dir.PLUGIN_ID = PLUGIN_ID_VERSION
		IPluginEntry[] plugins = feature.getPluginEntries();
		// Example: plugin a.b at version 1.0.0 gives plugin.dir.a.b=a.b_1.0.0.
		for (int i = 0; i < plugins.length; i++) {
			IPluginEntry plugin = plugins[i];
			String id = plugin.getVersionedIdentifier().getIdentifier();
			String dir = new StringBuffer(String.valueOf(id)).append("_")
					.append(plugin.getVersionedIdentifier().getVersion())
					.toString();
			String key = new StringBuffer("plugin.dir.").append(id).toString();
			props.setProperty(key, dir);
		}

		// rcp.plugin.PLUGIN_ID = absolute path of the RCP plugin directory
		Properties rcpPluginProps = getRcpPluginProps();
		
		log(new StringBuffer("Got [").append(rcpPluginProps.size()).append("] rcp plugin properties").toString());
		
		// RCP plugin entries are copied last, so they replace same-named keys from the file or
		// earlier tokens.
		Iterator it = rcpPluginProps.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String val = rcpPluginProps.getProperty(key);
			props.setProperty(key, val);
		}
	}

	/**
	 * Built once and cached; stays null, and is rebuilt on the next call, when the RCP plugins
	 * directory is null or missing.
	 */
	private Properties getRcpPluginProps() {
		if (rcpPluginProps == null) {
			File rcpPluginsDir = InstallHandlerUtils.getRcpPluginsDir();
			if (rcpPluginsDir != null && rcpPluginsDir.exists()) {
				rcpPluginProps = new Properties();
				File[] rcpPlugins = rcpPluginsDir.listFiles();
				for (int i = 0; i < rcpPlugins.length; i++) {
					File rcpPlugin = rcpPlugins[i];
					if (rcpPlugin.isDirectory()) {
						String name = rcpPlugin.getName();
						// The id is the text before the first underscore. Example: directory
						// a.b_1.0.0 gives rcp.plugin.a.b with its absolute path. When two versions
						// of one plugin are present, the one listed last wins.
						int pos = name.indexOf("_");
						if (pos > -1) {
							String id = name.substring(0, pos);
							String key = new StringBuffer("rcp.plugin.").append(
									id).toString();
							String value = rcpPlugin.getAbsolutePath();
							rcpPluginProps.setProperty(key, value);
						}
					}
				}
			}
		}
		return rcpPluginProps;
	}
	
	protected File getPluginsDirectory(IFeature localFeature) {
		File f = getFeatureDirectory(localFeature);
		File pluginsDir = null;
		if (f != null) {
			// Two levels up from the feature directory. Example: /opt/eclipse/features/f_1.0.0
			// gives /opt/eclipse/plugins.
			File eclipseDir = f.getParentFile().getParentFile();
			pluginsDir = new File(eclipseDir, "plugins");
		}
		return pluginsDir;
	}

	private File getFeatureDirectory(IFeature localFeature) {
		File dir = null;
		URL url = InstallHandlerUtils.getFeatureURL(localFeature);
		String path = url.getPath();
		if (!path.endsWith("/")) {
			path = new StringBuffer(String.valueOf(path)).append("/")
					.toString();
		}
		dir = new File(path);
		return dir;
	}

	public static String getId(IFeature feature) {
		VersionedIdentifier vid = feature.getVersionedIdentifier();
		return vid.getIdentifier();
	}

	public static String getVersion(IFeature feature) {
		VersionedIdentifier vid = feature.getVersionedIdentifier();
		return vid.getVersion().toString();
	}

	protected InputStream getFeatureResource(IFeature feature, String path) {
		InputStream in = null;

		log(new StringBuffer("Loading resource ").append(path).append(
				" from feature ").append(getId(feature))
				.toString());

		in = InstallHandlerUtils.getFeatureResource(feature, path);

		if (in == null) {
			String msg = NLS.bind(LogMessages.unableToLoadFeatureResource,
					new String[] { path, getId(feature) });
			log(msg);
		}

		return in;
	}

	protected JarFile getFeatureJar(IFeature feature) throws IOException {
		JarFile jarFile = null;
		URL featureURL = InstallHandlerUtils.getFeatureURL(feature);
		// Returns null unless the feature URL ends in .jar; getFeatureDir covers the opposite
		// case, so for one URL exactly one of the two is non-null.
		if (featureURL.toExternalForm().endsWith(".jar")) {
			String jarFilePath = featureURL.getFile();
			File f = new File(jarFilePath);
			jarFile = new JarFile(f);
		}
		return jarFile;
	}

	protected File getFeatureDir(IFeature feature) throws IOException {
		File featureDir = null;
		URL featureURL = InstallHandlerUtils.getFeatureURL(feature);
		if (!featureURL.toExternalForm().endsWith(".jar")) {
			String dirPath = featureURL.getFile();
			featureDir = new File(dirPath);
		}
		return featureDir;
	}

	protected void copyResource(IFeature feature, String path,
			File destination) throws IOException {
		// When the resource is missing this is only logged: nothing is thrown and the destination
		// is not created.
		InputStream in = getFeatureResource(feature, path);
		if (in != null) {
			log(new StringBuffer("Copying ").append(path).append(" to ").append(
					destination.getAbsolutePath()).toString());
			BufferedInputStream buffIn = new BufferedInputStream(in);
			BufferedOutputStream buffOut = new BufferedOutputStream(
					new FileOutputStream(destination));
			FileUtils.copy(buffIn, buffOut);
			buffIn.close();
			buffOut.close();
		} else {
			log(new StringBuffer("No input stream found for ")
					.append(path).toString());
		}
	}

	/**
	 * Copy over (replace) a file with new version from the feature to the
	 * specified path. The new version of the file will have the same file name
	 * as the current version.
	 * 
	 */
	protected void replaceFile(InputStream newFileInput, String filePath,
			String fileName, Properties props, boolean replaceTokens,
			boolean force) throws IOException {
		File currFile = new File(new StringBuffer(String.valueOf(filePath))
				.append(File.separator).append(fileName).toString());

		String msg = NLS.bind(LogMessages.replacingFile, currFile
				.getAbsolutePath());
		log(msg);

		BufferedInputStream buffIn = new BufferedInputStream(newFileInput);

		BufferedOutputStream buffOut = null;
		// Without force, the new content goes to name.temp first and is swapped in by replaceWith,
		// so a failed rename leaves the current file in place. With force, the current file is
		// overwritten directly.
		if (!force) {
			File temp = new File(filePath, new StringBuffer(String
					.valueOf(fileName)).append(".temp").toString());
			// A temp file left from an earlier run is removed before writing.
			if (temp.exists()) {
				temp.delete();
			}

			buffOut = new BufferedOutputStream(new FileOutputStream(temp));
			FileUtils.copy(buffIn, buffOut);
			buffIn.close();
			buffOut.close();

			replaceWith(temp, currFile, new File(filePath, fileName + ".bak"));
		} else {
			buffOut = new BufferedOutputStream(new FileOutputStream(currFile));
			FileUtils.copy(buffIn, buffOut);
			buffIn.close();
			buffOut.close();
		}

		if (replaceTokens) {
			// replaceTokens works on the file just written, read back from disk.
			replaceTokens(newFileInput, filePath, fileName, props);
		}
	}

	/**
	 * Resolve the tokens in the given file line by line using the given
	 * properties, and replace the file with the resolved version.
	 */
	private void replaceTokens(InputStream in, String filePath,
			String fileName, Properties props) throws IOException {
		File orig = new File(filePath, fileName);

		File temp = new File(filePath, new StringBuffer(String.valueOf(fileName))
				.append(".temp").toString());
		if (temp.exists()) {
			temp.delete();
		}

		BufferedReader reader = new BufferedReader(new FileReader(orig));
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(temp));
			String line = null;
			while ((line = reader.readLine()) != null) {
				try {
					// Each line is resolved separately against props; a line that fails to parse
					// is logged and written unchanged.
					line = PropertyUtils.resolvePropertyValue(line,
							1, props, true);
				} catch (ParseException e) {
					log(new StringBuffer("Exception parsing line: ")
							.append(line).toString());
				}
				writer.write(line);
				// new line
				writer.write(lineSeparator);
			}
		} finally {
			// Nested finally so the reader is closed even if closing the writer throws.
			try {
				if (writer != null)
					writer.close();
			} finally {
				reader.close();
			}
		}

		File bak = new File(filePath, new StringBuffer(String.valueOf(fileName))
				.append(".bak").toString());
		replaceWith(temp, orig, bak);
	}

	/**
	 * Moves the original to the backup, gives the temporary file its name, then deletes the
	 * backup. When the temporary file cannot take the name, the original is put back and an
	 * IOException is thrown.
	 */
	private static void replaceWith(File temp, File orig, File bak) throws IOException {
		// An old backup is removed first so the original can be renamed to it.
		if (bak.exists())
			bak.delete();
		orig.renameTo(bak);
		if (!temp.renameTo(orig)) {
			bak.renameTo(orig);
			throw new IOException("Could not rename " + temp + " to " + orig);
		}
		bak.delete();
	}

	protected void updatePropertiesFile(File propsFile, Properties newProps,
			boolean overwriteExistng) throws IOException {
		// A missing file is only logged; nothing is created.
		if (!propsFile.exists()) {
			log(new StringBuffer("Properties file does not exist! ")
					.append(propsFile.getAbsolutePath()).toString());
			return;
		}
		log(new StringBuffer("Updating ").append(propsFile)
				.toString());

		File propsFileDir = propsFile.getParentFile();
		File propsTemp = new File(propsFileDir,
				new StringBuffer(String.valueOf(propsFile.getName()))
						.append(".temp").toString());
		if (propsTemp.exists()) {
			propsTemp.delete();
		}

		BufferedReader reader = new BufferedReader(new FileReader(propsFile));
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(propsTemp));
			String line = null;

			while ((line = reader.readLine()) != null) {
				// Existing lines keep their order; keys found in newProps are taken out of it as
				// they are met. Example: file lines a=1, #b=2, c=3 with newProps {a=9, b=5} and
				// overwrite on give a=9, #b=2, c=3, b=5.
				writeLine(line, writer, newProps, overwriteExistng);
			}

			// Now add in any properties from the new props that weren't combined
			// into existing props
			Iterator it = newProps.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String val = newProps.getProperty(key);
				line = new StringBuffer(String.valueOf(key)).append("=")
						.append(val).toString();
				writer.write(line);
				// new line
				writer.write(lineSeparator);
			}

			writer.flush();
		} finally {
			try {
				if (writer != null)
					writer.close();
			} finally {
				reader.close();
			}
		}

		// The merged temp file is copied back over the original rather than renamed, then removed.
		FileUtils.copy(propsTemp, propsFile);
		propsTemp.delete();
	}

	private void writeLine(String existingLine, Writer writer,
			Properties newProps, boolean overwrite) throws IOException {
		String lineToWrite = existingLine;

		// Lines starting with '#' are copied as they are, so a commented-out key counts as absent
		// and is appended again.
		if (!existingLine.startsWith("#")) {
			// The key is the exact text before the first '=', so "a = 1" has key "a " and does not
			// match a.
			String prop = getPropFromLine(existingLine);
			if (prop != null) {
				String newVal = newProps.getProperty(prop);
				if (newVal != null) {
					// replace old value
					if (overwrite) {
						lineToWrite = new StringBuffer(String.valueOf(prop))
								.append("=").append(newVal).toString();
						log(new StringBuffer("Overwriting property: ")
								.append(lineToWrite).toString());
					}
					// Removed even when overwrite is false, so the file's value is kept and the
					// key is not appended a second time; this changes the caller's newProps.
					newProps.remove(prop);
				}
			}
		}

		writer.write(lineToWrite);
		// new line
		writer.write(lineSeparator);
	}

	private String getPropFromLine(String line) {
		String prop = null;
		int pos = line.indexOf('=');
		// Lines without '=' give null and are copied unchanged.
		if (pos > -1) {
			prop = line.substring(0, pos);
		}
		return prop;
	}

	/**
	 * Checked on every log call; a failure to read the launcher properties means no file logging.
	 */
	protected boolean logToFile() {
		boolean logToFile = false;
		try {
			Properties rcpLaunchProperties = getRcpLauncherProps();
			String val = rcpLaunchProperties.getProperty("verbose.handlers");
			logToFile = Boolean.valueOf(val).booleanValue();
		} catch (IOException e) {
			e.printStackTrace();
			// ignore - just no value in gathering diagnostic info during
			// install handler calls
		}
		return logToFile;
	}

	protected Properties getRcpLauncherProps() throws IOException {
		if (rcpLaunchProperties == null) {
			// Cached in the static field after the first load, so changes to the returned object
			// are seen by all handlers.
			rcpLaunchProperties = InstallHandlerUtils.getRcpLauncherProps();
		}
		return rcpLaunchProperties;
	}

	protected void log(String s) {
		log(s, null);
	}

	protected void log(String s, Throwable t) {
		if (t == null) {
			// Logged at FINE, so these messages only appear if the logger is set to that level.
			logger.fine(s);
		} else {
			logger.log(Level.FINE, s, t);
		}
		if (logToFile()) {
			try {
				PrintWriter writer = getWriter();
				writer.write(s);

				writer.write("\n");
				if (t != null) {
					t.printStackTrace(writer);
				}
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The file is named after the runtime class, e.g. HotfixInstallHandler.log in the platform log
	 * directory. Because the writer is static, the first handler that logs picks the name.
	 * FileWriter without the append flag starts the file empty each time it is opened.
	 */
	private PrintWriter getWriter() throws IOException {
		if (writer == null) {
			File logDir = InstallHandlerUtils.getPlatformLogDir();
			File f = new File(logDir, new StringBuffer(String.valueOf(getClass()
					.getName())).append(".log").toString());
			if (!f.exists()) {
				f.createNewFile();
			}
			writer = new PrintWriter(new BufferedWriter(new FileWriter(f)));
		}
		return writer;
	}

	protected void debugProperties(Properties props) {
		Iterator it = props.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String val = props.getProperty(key);
			// Each entry is logged as " key=value".
			log(new StringBuffer(" ").append(key).append("=").append(val).toString());
		}
	}

}
